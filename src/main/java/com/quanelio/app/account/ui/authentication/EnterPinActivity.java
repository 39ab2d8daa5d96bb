/*
 * Collects a PIN, logs in with it and returns RESULT_OK to the caller on success. Login starts
 * when the PIN layout reports the last digit, and it runs as an RxTask keyed on the activity
 * itself so it cannot start twice. On error, the label and PIN field are reset. The label doubles
 * as a forgot-PIN link that starts PIN recovery, and an OK from recovery also finishes this
 * activity with OK.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.preferences.BoolPref;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.pin.PinLayout;
import com.quanelio.ui.progress.AppBarProgressView;

import dagger.Lazy;

import javax.inject.Inject;

public class EnterPinActivity extends BaseActivity {

    public static Intent makeIntent(Context context) {
        return new Intent(context, EnterPinActivity.class);
    }

    /**
     * Request code for the PIN recovery screen.
     */
    private static final int REQUEST_CODE = 76;

    @Inject AccountManager accountManager;

    @Inject Lazy<Finger> fingerLazy;

    private TextView label;
    private PinLayout pinLayout;

    private AppBarProgressView progressView;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_enter_pin);

        // Injected through the app component itself, not the authentication subcomponent.
        App.component().inject(this);

        initAppBar();

        label = findViewById(R.id.enter_pin_label);
        label.setOnClickListener(v -> forgotPin());
        pinLayout = findViewById(R.id.pin_layout);
        pinLayout.pinListener((index, pin) -> {
            // The listener reports an index with the current PIN; login starts only when that
            // index equals the PIN's length.
            if (index == pin.length()) {
                authenticate(pin);
            }
        });
        // Back pressed inside the PIN layout acts like the activity's back.
        pinLayout.onBackPressedListener(this::onBackPressed);
    }

    private void initAppBar() {
        findViewById(R.id.app_bar_close)
                .setOnClickListener(v_ -> onBackPressed());
        findViewById(R.id.app_bar_customer_support)
                .setOnClickListener(v_ -> startActivity(CustomerSupportActivity.makeIntent(this)));

        progressView = findViewById(R.id.app_bar_loading);
    }

    private void authenticate(String pin) {
        final RxTask rxTask = rxTask();
        // New PINs are ignored while a login keyed on this activity is running.
        if (rxTask.containsTask(this)) {
            return;
        }

        // Disabling the label during login keeps its forgot-PIN click from firing mid-request.
        label.setEnabled(false);
        label.setText(L10n.strings().authentication_enter_pin_loading_label());

        accountManager.login(pin)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onAuthenticationSuccess(pin), this::onAuthenticationError);
    }

    private void forgotPin() {
        startActivityForResult(ConfirmationActivity.makeIntentRecoverPin(this), REQUEST_CODE);
    }

    private void onAuthenticationSuccess(String pin) {
        Analytics.event().loginAccess("Pin");

        final BoolPref shouldSuggestBiometricAuthentication = AppPreferences.shouldSuggestBiometricAuthentication;

        // The flag is cleared first so the suggestion appears once; stored biometric data is
        // cleared even without a sensor, and the suggestion screen receives the PIN just entered.
        if (shouldSuggestBiometricAuthentication.get()) {
            shouldSuggestBiometricAuthentication.set(false);

            accountManager.clearBiometricAuthenticationData();

            if (fingerLazy.get().isAvailable()) {
                startActivity(ConfirmationActivity.makeIntentSuggestBiometricAuthentication(this, pin));
            }
        }

        // OK is set on every success, including when the suggestion screen was opened, so the
        // caller goes on to the main screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A recovery that ends in OK counts as signed in; this path records no analytics and does no
     * biometric handling.
     */
    private void onAuthenticationSuccessAfterPinRestoration() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * After handleError reports the failure, the label returns to its forgot-PIN text and the PIN
     * field is cleared for another try.
     */
    private void onAuthenticationError(Throwable throwable) {
        handleError(throwable);

        label.setEnabled(true);
        label.setText(L10n.strings().authentication_enter_pin_forgot_pin_label());
        pinLayout.reset();
    }

    /**
     * The loading state passed to this override is shown in the app-bar progress view.
     */
    @Override public void onLoadingStateChanged(boolean loading) {
        progressView.setLoading(loading);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (REQUEST_CODE == requestCode) {
            // A cancelled recovery leaves the user on this screen.
            if (Activity.RESULT_OK == resultCode) {
                onAuthenticationSuccessAfterPinRestoration();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
