/*
 * Encrypts and decrypts strings only after the user passes the platform BiometricPrompt, by
 * wrapping a prepared Cipher in a CryptoObject and using the cipher handed back on success.
 * encrypt and decrypt run the same sequence: check that nothing is in progress, validate, build
 * the cipher, store a fresh CancellationSignal in the inherited field, show the prompt, and return
 * a Disposable bound to that signal. Callbacks are posted to the main thread, and each terminal
 * callback calls cancelIfNotCancelled in a finally block. canDeliver drops results once the signal
 * is cancelled. Failures before the prompt go straight to the listener with a no-op Disposable.
 */
package com.quanelio.core.finger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

class FingerP extends FingerM {

    /**
     * Error code that deliverCancellationSignal routes to the cancel listener instead of reporting
     * as a failure.
     */
    private static final int USER_CANCEL = 10;

    FingerP(Context context) {
        super(context);
    }

    /**
     * Checks only the device feature flag; enrollment is not checked here, because
     * hasEnrolledFingerprints below always returns true.
     */
    @Override public boolean isAvailable() {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null
                && packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    @Override public Disposable encrypt(Context context, final FingerGlue fingerGlue, final String toEncrypt, final Finger.EncryptionListener listener) {
        // Called outside the try, so anything it throws reaches the caller rather than the
        // listener.
        validateThatNotInProgress();
        Cipher cipher;
        try {
            validate();
            cipher = crypto.createEncryptCipher();
        } catch (FingerException e) {
            // Validation or cipher creation failed, so the error is reported synchronously and
            // there is no prompt to cancel.
            listener.onError(e);
            return new DisposableNoOp();
        }
        Executor executor = new AndroidMainThreadExecutor();
        // The same signal is shared by the prompt, the callback's canDeliver check and the
        // returned Disposable, so cancelling any one of them affects all three.
        cancellationSignal = new CancellationSignal();
        BiometricPrompt prompt = initBiometricPrompt(fingerGlue, executor);
        BiometricPrompt.AuthenticationCallback callback = new BaseAuthenticationCallback(cancellationSignal) {
            @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
                try {
                    // When errorCode equals USER_CANCEL, only the optional cancel listener is
                    // told, and nothing at all is delivered if it is null; every other code
                    // becomes AUTHENTICATION_FAILED.
                    if (canDeliver() && !deliverCancellationSignal(errorCode, fingerGlue.onCancelledListener()))
                        listener.onError(new FingerException(FingerException.CauseName.AUTHENTICATION_FAILED));
                } finally {
                    cancelIfNotCancelled();
                }
            }
            @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    // Uses the cipher returned in the result's CryptoObject, which is the one the
                    // successful authentication unlocked.
                    String encrypted = crypto.encrypt(result.getCryptoObject().getCipher(), toEncrypt);
                    if (canDeliver()) listener.onSuccess(encrypted);
                } catch (FingerException failure) {
                    if (canDeliver()) listener.onError(failure);
                } finally {
                    cancelIfNotCancelled();
                }
            }
        };
        prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, executor, callback);
        return new CancellationDisposable(cancellationSignal);
    }

    @Override public Disposable decrypt(Context context, final FingerGlue fingerGlue, final String encrypted, final Finger.DecryptionListener listener) {
        validateThatNotInProgress();
        Cipher cipher;
        try {
            validate();
            // The decrypt cipher is derived from the encrypted string itself, so malformed input
            // fails here, before any prompt appears.
            cipher = crypto.createDecryptCipher(encrypted);
        } catch (FingerException e) {
            // Unlike encrypt, a setup failure here also shows a FingerMDialog configured from the
            // glue before the error is reported.
            FingerMDialog dialog = new FingerMDialog(context);
            initDialog(dialog, fingerGlue);
            dialog.show();
            listener.onError(e);
            return new DisposableNoOp();
        }
        Executor executor = new AndroidMainThreadExecutor();
        cancellationSignal = new CancellationSignal();
        BiometricPrompt prompt = initBiometricPrompt(fingerGlue, executor);
        BiometricPrompt.AuthenticationCallback callback = new BaseAuthenticationCallback(cancellationSignal) {
            @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
                try {
                    if (canDeliver() && !deliverCancellationSignal(errorCode, fingerGlue.onCancelledListener()))
                        listener.onError(new FingerException(FingerException.CauseName.AUTHENTICATION_FAILED));
                } finally {
                    cancelIfNotCancelled();
                }
            }
            @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    String decrypted = crypto.decrypt(result.getCryptoObject().getCipher(), encrypted);
                    if (canDeliver()) listener.onSuccess(decrypted);
                } catch (FingerException failure) {
                    if (canDeliver()) listener.onError(failure);
                } finally {
                    cancelIfNotCancelled();
                }
            }
        };
        prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, executor, callback);
        return new CancellationDisposable(cancellationSignal);
    }

    /**
     * The negative-button handler runs on the same main-thread executor, calls the optional click
     * listener first and then cancels the shared signal.
     */
    private BiometricPrompt initBiometricPrompt(final FingerGlue fingerGlue, Executor executor) {
        return new BiometricPrompt.Builder(context)
                .setTitle(fingerGlue.titleText())
                .setNegativeButton(fingerGlue.negativeButtonText(),
                        executor,
                        (di, i) -> {
                            FingerGlue.OnNegativeClickListener l = fingerGlue.onNegativeClickListener();
                            if (l != null) l.onNegativeClick();
                            cancelIfNotCancelled();
                        })
                .build();
    }

    @Override protected boolean hasEnrolledFingerprints() {
        return true;
    }

    /**
     * Posts every command to the main looper, so prompt callbacks run on the UI thread whichever
     * thread started authentication.
     */
    private static class AndroidMainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override public void execute(Runnable command) {
            handler.post(command);
        }
    }

    private static abstract class BaseAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
        private final CancellationSignal cancellationSignal;

        BaseAuthenticationCallback(CancellationSignal cancellationSignal) {
            this.cancellationSignal = cancellationSignal;
        }

        /**
         * False once the signal is cancelled, which suppresses late success or error callbacks.
         */
        boolean canDeliver() {
            return !cancellationSignal.isCanceled();
        }

        boolean deliverCancellationSignal(int errorCode, FingerGlue.OnCancelledListener l) {
            if (USER_CANCEL == errorCode) {
                if (l != null) l.onCancelled();
                return true;
            }
            return false;
        }
    }
}
