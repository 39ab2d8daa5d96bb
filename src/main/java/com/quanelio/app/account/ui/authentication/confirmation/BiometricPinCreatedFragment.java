/*
 * Screen shown after a PIN is set on a device where Finger reports biometrics as available; it
 * offers to protect the PIN with biometrics or to skip. The confirmation button asks Finger to
 * encrypt the PIN from the shared ConfirmationState. The encrypted value is passed to
 * AccountManager, and the flow moves to DONE only when that completes. The next button, or the
 * dialog's negative button, goes straight to DONE. The running encryption is held in
 * encryptionDisposable and disposed on stop or before a new attempt.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.finger.FingerErrorHandler;
import com.quanelio.core.finger.FingerException;
import com.quanelio.core.finger.FingerGlue;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.HeaderView;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BiometricPinCreatedFragment extends BaseConfirmationFragment {

    @Inject /* package */ AccountManager accountManager;
    @Inject Lazy<Finger> fingerLazy;

    private InputFocusProcessor inputFocusProcessor;

    private Disposable encryptionDisposable;

    public static BiometricPinCreatedFragment newInstance(ConfirmationState state) {
        BiometricPinCreatedFragment fragment = new BiometricPinCreatedFragment();
        fragment.setArguments(BaseConfirmationFragment.withState(state));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_confirmation_biometic_pin_created,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.component().componentConfirmation().inject(this);
        initHeaderView(view);
        // Back is disabled because the PIN already exists. ConfirmationActivity also ignores
        // system back while this screen is shown.
        disableAppBarBackButton(view);
        view.findViewById(R.id.confirmation_button).setOnClickListener(v -> activateBiometricAuthentication());
        view.findViewById(R.id.next).setOnClickListener(v -> onSuccess());
        inputFocusProcessor = InputFocusProcessor.create(view);
        ViewUtils.whenReady(view, __ -> inputFocusProcessor.looseInputFocus());
    }

    @Override
    public void onResume() {
        super.onResume();
        inputFocusProcessor.looseInputFocus();
    }

    private void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.header_view);

        // ConfirmationActivity sets biometricSuggestion when it is launched only to offer
        // biometrics for a given PIN, and that case gets its own title.
        String title = confirmationState().biometricSuggestion()
                ? L10n.strings().confirmation_pin_created_enable_biometric_title()
                : L10n.strings().confirmation_pin_created_title();

        headerView.setTitle(title);
    }

    private void onSuccess() {
        confirmationProgress.setConfirmationStep(ConfirmationStep.DONE, confirmationState());
    }

    private void activateBiometricAuthentication() {
        Finger finger = fingerLazy.get();
        // Nothing starts when biometrics are unavailable or a prompt is already running, so
        // repeated taps do not open a second dialog.
        if (!finger.isAvailable() || finger.isInProgress()) {
            encryptionDisposable = null;
            return;
        }

        ConfirmationState state = confirmationState();

        FingerGlue glue = FingerGlue
                .create(L10n.strings().confirmation_biometric_dialog_title(),
                        L10n.strings().confirmation_biometric_pin_created_next())
                .onNegativeClickListener(this::onSuccess);

        // Any earlier encryption is disposed first, so only one listener can deliver a result.
        cancelEncryptionDisposable();
        encryptionDisposable = finger
                .encrypt(requireContext(), glue, state.pin(), new  Finger.EncryptionListener() {

                    @Override
                    public void onSuccess(String encryptedPin) {
                        onEncrypted(encryptedPin);
                    }

                    @Override
                    public void onError(FingerException exception) {
                        // Errors go to FingerErrorHandler, and the user stays on this screen to
                        // retry or skip.
                        FingerErrorHandler.handle(getContext(), exception);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelEncryptionDisposable();
    }

    private void cancelEncryptionDisposable() {
        if (encryptionDisposable != null && !encryptionDisposable.isDisposed()) {
            encryptionDisposable.dispose();
            encryptionDisposable = null;
        }
    }

    private void onEncrypted(String encrypted) {
        View view = getView();
        if (view == null) {
            return;
        }
        RxTask rxTask = rxTask();
        // Guards against a second enableBiometricAuthentication call while one is registered as
        // this fragment's task.
        if (rxTask.containsTask(this)) {
            return;
        }
        accountManager
                .enableBiometricAuthentication(encrypted)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> view.post(this::onSuccess), this::handleError);
    }
}
