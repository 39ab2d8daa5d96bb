/*
 * Hosts the whole confirmation flow in android.R.id.content, with one fragment per
 * ConfirmationStep. The launch intent picks the entry point. A biometric suggestion starts at
 * PIN_CREATED, while PIN recovery and a plain NIF start at ENTER_PHONE_NUMBER. A pending magic
 * link starts at either ENTER_PHONE_NUMBER or PHONE_NUMBER_CONFIRMED. Fragments report progress
 * through setConfirmationStep, which swaps in the next screen. DONE has no screen; instead it logs
 * in with the state's PIN, then finishes or shows the contract picker. The activity also owns the
 * SmsAutofill shared with the fragments and forwards activity results to it.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.BuildConfig;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.User;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.magiclink.MagicLinkInfo;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.rx.RxTask;
import com.quanelio.ui.FragmentAnimations;

import dagger.Lazy;

import javax.inject.Inject;

public class ConfirmationActivity extends BaseActivity implements ConfirmationProgress, SmsAutofill.Provider {

    /**
     * Intent extra keys. ARG_IS_MAGIC_LINK is used only as a saved-instance-state key.
     */
    private static final String ARG_NIF = "arg.Nif";
    private static final String ARG_IS_MAGIC_LINK = "arg.IsMagicLink";
    private static final String ARG_IS_PIN_RECOVERY = "arg.IsPinRecovery";
    private static final String ARG_SUGGEST_BIOMETRIC = "arg.SuggestBiometric";
    private static final String ARG_PIN = "arg.Pin";

    @Inject AccountManager accountManager;
    @Inject MagicLinkManager magicLinkManager;
    @Inject Lazy<Finger> fingerLazy;

    private SmsAutofill smsAutofill;

    /**
     * Set when the flow came from a magic link. It is saved across recreation because
     * MagicLinkManager is cleared once the link has been read.
     */
    private boolean isMagicLink;

    public static Intent makeIntentConfirmNif(Context context, String nif) {
        Intent intent = new Intent(context, ConfirmationActivity.class);
        intent.putExtra(ARG_NIF, nif);
        return intent;
    }

    public static Intent makeIntentRecoverPin(Context context) {
        Intent intent = new Intent(context, ConfirmationActivity.class);
        intent.putExtra(ARG_IS_PIN_RECOVERY, true);
        return intent;
    }

    public static Intent makeIntentSuggestBiometricAuthentication(Context context, String pin) {
        Intent intent = new Intent(context, ConfirmationActivity.class);
        intent.putExtra(ARG_SUGGEST_BIOMETRIC, true);
        intent.putExtra(ARG_PIN, pin);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.component().componentConfirmation().inject(this);

        // Restored first, so that onAuthenticated still reports magic-link logins after the
        // activity is recreated.
        isMagicLink = savedInstanceState != null && savedInstanceState.getBoolean(ARG_IS_MAGIC_LINK, false);
        smsAutofill = SmsAutofill.create(this);

        // Development debug builds can jump straight to the contract picker with a boolean extra,
        // skipping the flow.
        if (BuildConfig.isDevelopmentDebug() && getIntent().getBooleanExtra("debug.contract-picker", false)) {
            showContractPicker();
            return;
        }

        // Only the first creation builds a screen. After recreation the fragment manager has
        // already restored the current fragment and the back stack.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            initialScreen();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_IS_MAGIC_LINK, isMagicLink);
    }

    @Override
    protected void onDestroy() {
        if (smsAutofill.isInitialized()) smsAutofill.destroy();
        super.onDestroy();
    }

    private void initialScreen() {

        Intent intent = getIntent();

        // Entry checks run in a fixed order: biometric suggestion, then PIN recovery, then a
        // pending magic link, then a NIF extra. If none applies, the activity finishes.
        if (isBiometricSuggestion()) {
            processBiometricSuggestion(intent.getStringExtra(ARG_PIN));
            return;
        }

        if (isPinRecovery()) {
            processPinRecovery();
            return;
        }

        MagicLinkInfo magicLinkInfo = magicLinkManager.appLinkInfo();
        if (magicLinkInfo != null) {
            isMagicLink = true;
            // The link is cleared before it is processed, so it is consumed only once.
            magicLinkManager.clear();
            processAppLink(magicLinkInfo);
            return;
        }

        String nif = intent.getStringExtra(ARG_NIF);
        if (!TextUtils.isEmpty(nif)) {
            processRegularAuthentication(nif);
        } else {
            finish();
        }
    }

    private boolean isBiometricSuggestion() {
        return getIntent().getBooleanExtra(ARG_SUGGEST_BIOMETRIC, false);
    }

    private boolean isPinRecovery() {
        return getIntent().getBooleanExtra(ARG_IS_PIN_RECOVERY, false);
    }

    private void processBiometricSuggestion(String pin) {
        // Without a PIN there is nothing to encrypt, so the activity closes.
        if (TextUtils.isEmpty(pin)) {
            finish();
            return;
        }
        ConfirmationState state = new ConfirmationState()
                .copy()
                .pin(pin)
                .biometricSuggestion(true)
                .build();
        setConfirmationStep(true, ConfirmationStep.PIN_CREATED, state);
    }

    private void processPinRecovery() {
        if (!accountManager.hasAuthenticatedUser()) {
            finish();
            return;
        }
        Analytics.event().pinRestore();
        User user = accountManager.currentUser();
        // Recovery reuses the phone check with the signed-in user's NIF. If no user is signed in,
        // the activity has already closed above.
        setConfirmationStep(true, ConfirmationStep.ENTER_PHONE_NUMBER, new ConfirmationState()
                .copy()
                .pinRecovery(true)
                .nif(user.nif())
                .build());
    }

    private void processAppLink(MagicLinkInfo magicLinkInfo) {
        ConfirmationState.Builder stateBuilder = new ConfirmationState()
                .copy()
                .nif(magicLinkInfo.nif());
        ConfirmationStep step;
        String phoneNumber = magicLinkInfo.phoneNumber();
        String authenticationToken = magicLinkInfo.token();
        // A token in the link takes priority: it is handed to saveTokenObtainedExternally, and the
        // phone steps are skipped via PHONE_NUMBER_CONFIRMED with appLinkExpedite. Otherwise a
        // phone number prefills the phone screen. A link with neither still starts on an empty
        // phone screen. Each branch logs its own analytics event.
        if (!TextUtils.isEmpty(authenticationToken)) {
            accountManager.saveTokenObtainedExternally(authenticationToken);
            stateBuilder.appLinkExpedite(true);
            Analytics.event().magicLinkPinOpen();
            step = ConfirmationStep.PHONE_NUMBER_CONFIRMED;
        } else if (!TextUtils.isEmpty(phoneNumber)) {
            stateBuilder.phone(phoneNumber);
            Analytics.event().magicLinkSmsOpen();
            step = ConfirmationStep.ENTER_PHONE_NUMBER;
        } else {
            Analytics.event().magicLinkPhoneOpen();
            step = ConfirmationStep.ENTER_PHONE_NUMBER;
        }
        setConfirmationStep(true, step, stateBuilder.build());
    }

    private void processRegularAuthentication(String nif) {
        ConfirmationState state = new ConfirmationState().copy().nif(nif).build();
        setConfirmationStep(true, ConfirmationStep.ENTER_PHONE_NUMBER, state);
    }

    @Override
    public void setConfirmationStep(ConfirmationStep confirmationStep, ConfirmationState state) {
        // Steps requested by fragments are never the initial screen, so they animate and are added
        // to the back stack.
        setConfirmationStep(false, confirmationStep, state);
    }

    private void setConfirmationStep(boolean initialScreen, ConfirmationStep confirmationStep,
                                     ConfirmationState state) {
        BaseConfirmationFragment fragment = null;
        switch (confirmationStep) {
            case ENTER_PHONE_NUMBER:
                // SMS listening is started each time the phone step is requested.
                smsAutofill.startListening();
                fragment = EnterPhoneNumberFragment.newInstance(state);
                break;
            case ENTER_SMS_CODE:
                fragment = EnterSmsCodeFragment.newInstance(state);
                break;
            case PHONE_NUMBER_CONFIRMED:
                fragment = PhoneNumberConfirmedFragment.newInstance(state);
                break;
            case PHONE_NOT_LINKED:
                fragment = PhoneNotLinkedFragment.newInstance(state);
                break;
            case CREATE_PIN:
                fragment = CreatePinFragment.newInstance(state);
                break;
            case CONFIRM_PIN:
                fragment = ConfirmPinFragment.newInstance(state);
                break;
            case PIN_CREATED:
                // don't suggest biometric authentication anymore
                AppPreferences.shouldSuggestBiometricAuthentication.set(false);
                // Availability is checked at this point, so a device without biometrics gets the
                // plain PinCreatedFragment.
                Finger finger = fingerLazy.get();
                fragment = finger.isAvailable()
                        ? BiometricPinCreatedFragment.newInstance(state)
                        : PinCreatedFragment.newInstance(state);
                break;
            case DONE:
                // there is no fragment with ConfirmationStep#DONE. we are done now
                break;
            default:
                throw new IllegalStateException("Unknown ConfirmationStep: " + confirmationStep);
        }

        // Only DONE leaves fragment null, since the default case throws. It triggers login instead
        // of a transaction.
        if (fragment == null) {
            login(state);
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets a step change still go through when it arrives after
        // onSaveInstanceState, for example from an async callback.
        try {
            // The first screen replaces without animation or a back stack entry, so pressing back
            // from it leaves the activity.
            if (!initialScreen) {
                transaction.setCustomAnimations(
                        R.anim.screen_in, R.anim.screen_out, R.anim.screen_in_pop, R.anim.screen_out_pop);
            }
            transaction.replace(android.R.id.content, fragment);
            if (!initialScreen) {
                transaction.addToBackStack(null);
            }
        } finally {
            transaction.commitAllowingStateLoss();
        }
    }

    private void login(ConfirmationState state) {
        RxTask rxTask = rxTask();
        // A login already running as this activity's task turns repeat DONE requests into no-ops.
        if (rxTask.containsTask(this)) return;
        // The current screen, if any, is told to show loading, and is told to stop only on error.
        // On success the activity moves on, so the loading state is left set.
        BaseFragment loadingFragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        if (loadingFragment != null) {
            loadingFragment.onLoadingStateChanged(true);
        }
        accountManager.login(state.pin())
                .doOnError(__ -> {
                    if (loadingFragment != null) {
                        loadingFragment.onLoadingStateChanged(false);
                    }
                })
                .as(rxTask.taskCompletable(this))
                .subscribe(this::onAuthenticated, this::handleError);
    }

    private void onAuthenticated() {
        // First-login analytics are sent only for the regular and magic-link entries, not for a
        // biometric suggestion or PIN recovery.
        if (!isBiometricSuggestion() && !isPinRecovery()) {
            if (isMagicLink) {
                Analytics.setUserAuthenticatedWithMagicLink();
            }
            Analytics.event().firstLoginSuccess();
        }

        // RESULT_OK is set before either branch, so the caller sees success even when the contract
        // picker is shown first.
        setResult(RESULT_OK);
        if (accountManager.hasMultipleContracts()) {
            showContractPicker();
        } else {
            finish();
        }
    }

    private void showContractPicker() {
        PickContractFragment fragment = PickContractFragment.create();
        FragmentAnimations.CONTENT_INOUT
                .beginTransaction(getSupportFragmentManager())
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        BaseConfirmationFragment current = (BaseConfirmationFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Back is swallowed on the PIN-created screens and the contract picker, so the user cannot
        // step back into PIN entry once the PIN exists.
        if (!(current instanceof PinCreatedFragment) &&
                !(current instanceof BiometricPinCreatedFragment) &&
                !(current instanceof PickContractFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SmsAutofill gets the first look at every result and returns true for the ones it
        // handles. Those results do not reach the superclass.
        if (smsAutofill.onActivityResult(requestCode, RESULT_OK == resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public SmsAutofill provideSmsAutofill() {
        return smsAutofill;
    }
}
