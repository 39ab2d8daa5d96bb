/*
 * Runs fingerprint-gated encryption and decryption through FingerprintManager, using its own
 * FingerMDialog as the prompt. Each call checks that no operation is active, validates the device,
 * builds a keystore cipher through Crypto, then authenticates that cipher. On success the unlocked
 * cipher does the crypto work and the listener gets the result. A single CancellationSignal field
 * marks the active operation. It is cancelled on completion, error, dialog cancel or disposal,
 * which stops later callbacks from being delivered.
 */
package com.quanelio.core.finger;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.quanelio.strings.L10n;
import com.quanelio.ui.utils.ContextUtils;

import io.reactivex.disposables.Disposable;

import javax.crypto.Cipher;

class FingerM extends Finger {

  final Context context;

  private final FingerprintManager fingerprintManager;

  final Crypto crypto;

  /**
   * Non-null and not cancelled while an authentication runs; isInProgress and
   * validateThatNotInProgress read it.
   */
  protected CancellationSignal cancellationSignal;


  FingerM(Context context) {
    super();
    this.context = context;
    this.fingerprintManager = (FingerprintManager) ContextUtils.systemService(
        context, Context.FINGERPRINT_SERVICE);
    this.crypto = Crypto.create();
  }


  @Override public boolean isAvailable() {
    PackageManager pm = context.getPackageManager();
    // A missing package manager or fingerprint service means unavailable, without querying the
    // hardware.
    if (pm == null || fingerprintManager == null) {
      return false;
    }

    return
        pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
        fingerprintManager.isHardwareDetected();
  }

  @Override public boolean isInProgress() {
    return cancellationSignal != null && !cancellationSignal.isCanceled();
  }


  // encryption/decryption

  @Override public Disposable encrypt(
      Context context, FingerGlue glue, String toEncrypt, EncryptionListener listener) {

    Cipher cipher;

    // Called outside the try, so an operation already in progress throws IllegalStateException to
    // the caller instead of reaching the listener.
    validateThatNotInProgress();
    try {
      validate();
      cipher = crypto.createEncryptCipher();
    } catch (FingerException exception) {
      listener.onError(exception);
      // Nothing was started, so the returned handle is already disposed.
      return new DisposableNoOp();
    }

    // Created only after validation, so a failed setup leaves isInProgress false.
    cancellationSignal = new CancellationSignal();

    FingerMDialog dialog = new FingerMDialog(context);
    initDialog(dialog, glue);
    dialog.show();

    // The callback captures this signal, so canDeliver checks this call's signal even after the
    // field is reset to null.
    BaseAuthenticationCallback callback = new BaseAuthenticationCallback(dialog, cancellationSignal) {

      @Override public void onAuthenticationError(int errCode, CharSequence errString) {
        try {
          if (canDeliver()) {
            if (dialog.isShowing()) {
              dialog.setError(errString);
            }

            listener.onError(new FingerException(FingerException.CauseName.AUTHENTICATION_FAILED));
          }
        } finally {
          // Cancelling marks the operation finished so later callbacks are dropped; the dialog
          // stays open to show the error text.
          cancelIfNotCancelled();
        }
      }

      @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult res) {
        try {
          // The result's cipher is the one passed to authenticate, now unlocked by the
          // fingerprint.
          String encrypted =
              crypto.encrypt(res.getCryptoObject().getCipher(), toEncrypt);
          if (canDeliver()) {
            listener.onSuccess(encrypted);
          }
        } catch (FingerException exception) {
          if (canDeliver()) {
            listener.onError(exception);
          }
        } finally {
          // Dismissed whatever the outcome; encryption errors reach the user only through the
          // listener.
          if (dialog.isShowing()) {
            dialog.dismiss();
          }

          cancelIfNotCancelled();
        }
      }
    };

    // Flags are 0, and the main-looper handler means callbacks, and so the dialog updates, run on
    // the main thread.
    fingerprintManager.authenticate(
        new FingerprintManager.CryptoObject(cipher),
        cancellationSignal,
        0,
        callback,
        new Handler(Looper.getMainLooper())
    );

    // Disposing cancels the signal and dismisses the dialog if it is still open. Dismiss, unlike
    // cancel, does not fire the cancel listener, so neither the glue's cancelled listener nor the
    // result listener is called.
    return new CancellationDisposable(cancellationSignal, () -> {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    });
  }

  @Override public Disposable decrypt(
      Context context, FingerGlue glue, String encrypted, DecryptionListener listener) {

    Cipher cipher;

    validateThatNotInProgress();

    // Unlike encrypt, the dialog is shown before validation and dismissed again if setup fails.
    FingerMDialog dialog = new FingerMDialog(context);
    initDialog(dialog, glue);
    dialog.show();

    try {
      validate();
      // Also parses the IV from the stored string, so a malformed string ends here with
      // FAILED_TO_DECRYPT.
      cipher = crypto.createDecryptCipher(encrypted);
    } catch (FingerException exception) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      listener.onError(exception);
      return new DisposableNoOp();
    }

    cancellationSignal = new CancellationSignal();

    BaseAuthenticationCallback callback = new BaseAuthenticationCallback(dialog, cancellationSignal) {

      @Override public void onAuthenticationError(int errCode, CharSequence errString) {
        try {
          if (canDeliver()) {
            if (dialog.isShowing()) {
              dialog.setError(errString);
            }

            listener.onError(new FingerException(FingerException.CauseName.AUTHENTICATION_FAILED));
          }
        } finally {
          cancelIfNotCancelled();
        }
      }

      @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult res) {
        try {
          String decrypted =
              crypto.decrypt(res.getCryptoObject().getCipher(), encrypted);
          if (canDeliver()) {
            listener.onSuccess(decrypted);
          }
        } catch (FingerException exception) {
          if (canDeliver()) {
            listener.onError(exception);
          }
        } finally {
          if (dialog.isShowing()) {
            dialog.dismiss();
          }

          cancelIfNotCancelled();
        }
      }
    };

    fingerprintManager.authenticate(
        new FingerprintManager.CryptoObject(cipher),
        cancellationSignal,
        0,
        callback,
        new Handler(Looper.getMainLooper())
    );

    return new CancellationDisposable(cancellationSignal, () -> {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    });
  }


  // core

  // <p>
  // * caller should check validateThatNotInProgress first
  // <p/>

  void initDialog(FingerMDialog dialog, FingerGlue glue) {
    // The negative button runs the glue's optional listener, then cancels the dialog, which in
    // turn fires the cancel listener below.
    dialog.init(
        glue.titleText(),
        glue.negativeButtonText(),
        view -> {
          FingerGlue.OnNegativeClickListener listener = glue.onNegativeClickListener();
          if (listener != null) listener.onNegativeClick();
          dialog.cancel();
        }
    );

    // Fires on any dialog cancel, including the negative button. It cancels the authentication
    // before notifying the glue.
    dialog.setOnCancelListener(dialogInterface -> {
      cancelIfNotCancelled();

      FingerGlue.OnCancelledListener listener = glue.onCancelledListener();
      if (listener != null) listener.onCancelled();
    });
  }

  // <p>
  // * caller should check validateThatNotInProgress first
  // <p/>

  void validate() throws FingerException {
    // The checks run in this order, so the first failing one decides the cause. For example, a
    // device with the sensor but no screen lock gets KEYGUARD_IS_NOT_SECURE even with no
    // fingerprints enrolled.
    if (!isAvailable()) {
      throw new FingerException(FingerException.CauseName.FINGERPRINT_NOT_AVAILABLE);
    }
    if (!isKeyguardSecure()) {
      throw new FingerException(FingerException.CauseName.KEYGUARD_IS_NOT_SECURE);
    }
    if (!hasEnrolledFingerprints()) {
      throw new FingerException(FingerException.CauseName.HAS_NO_ENROLLED_FINGERPRINTS);
    }
  }

  boolean hasEnrolledFingerprints() {
    return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
  }

  protected void cancelIfNotCancelled() {
    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
      cancellationSignal.cancel();
      // Clearing the field lets a new encrypt or decrypt start; the callback keeps its own
      // reference to the cancelled signal.
      cancellationSignal = null;
    }
  }

  protected void validateThatNotInProgress() {
    if (isInProgress()) {
      throw new IllegalStateException("Finger authentication is already in progress");
    }
  }

  private boolean isKeyguardSecure() {
    KeyguardManager keyguardManager =
        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    return keyguardManager != null && keyguardManager.isDeviceSecure();
  }


  /**
   * Shared by encrypt and decrypt. It shows help and failed-attempt hints in the dialog and gates
   * delivery on its own signal.
   */
  private static abstract class BaseAuthenticationCallback extends FingerprintManager.AuthenticationCallback {

    private final FingerMDialog dialog;

    private final CancellationSignal cancellationSignal;


    BaseAuthenticationCallback(FingerMDialog dialog, CancellationSignal cancellationSignal) {
      this.dialog = dialog;
      this.cancellationSignal = cancellationSignal;
    }

    @Override public abstract void onAuthenticationError(int errCode, CharSequence errString);

    @Override public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
      setHint(helpString);
    }

    @Override public abstract void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult res);

    /**
     * A rejected finger is not an error; it only shows the not-recognised hint, and authentication
     * carries on.
     */
    @Override public void onAuthenticationFailed() {
      setHint(null);
    }


    private void setHint(CharSequence text) {
      if (canDeliver()) {
        // A null text means a failed attempt and is replaced by the localized not-recognised
        // string.
        text = text == null ? L10n.strings().fingerprint_not_recognized() : text;
        dialog.setHint(text);
      }
    }


    boolean canDeliver() {
      // False once this call's signal is cancelled, whether by completion, dialog cancel or
      // disposal.
      return !cancellationSignal.isCanceled();
    }
  }
}
