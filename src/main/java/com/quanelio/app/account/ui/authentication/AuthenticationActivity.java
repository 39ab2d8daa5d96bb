/*
 * Hosts the sign-in flow and implements AuthenticationNavigator for its fragments. On create it
 * marks the account as not authenticated. If no fragment sits in R.id.root yet, it adds
 * AuthenticateFragment when a user is already authenticated and LogInFragment otherwise. The
 * confirmation and PIN screens are started for a result, and an OK from either opens the main
 * screen in a fresh task and finishes this activity.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.leadcapture.ui.LeadCaptureActivity;
import com.quanelio.app.main.MainActivity;

import javax.inject.Inject;

public class AuthenticationActivity extends BaseActivity implements AuthenticationNavigator {

    public static Intent makeIntent(Context context) {
        return new Intent(context, AuthenticationActivity.class);
    }

    /**
     * Request codes that tell the two result-returning screens apart in onActivityResult; any
     * other code goes to the superclass.
     */
    private static final int CONFIRMATION_REQUEST = 54;

    private static final int ENTER_PIN_REQUEST = 55;

    @Inject AccountManager accountManager;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);

        App.component().componentAuthentication().inject(this);

        // Runs on every creation, before the choice of fragment below.
        accountManager.markAsNonAuthenticated();

        final FragmentManager fm = getSupportFragmentManager();

        // A fragment is added only when none was restored, so recreating the activity does not
        // stack a second one.
        if (null == fm.findFragmentById(R.id.root)) {

            final BaseFragment f;

            if (accountManager.hasAuthenticatedUser()) {
                // show authentication fragment
                f = AuthenticateFragment.newInstance();
            } else {
                f = LogInFragment.newInstance();
            }

            // commitNow attaches the fragment synchronously, before onCreate returns.
            fm.beginTransaction()
                    .add(R.id.root, f)
                    .commitNow();
        }
    }

    @Override public void navigateToLeadCapture() {
        startActivity(LeadCaptureActivity.makeIntent(this));
    }

    @Override public void navigateToConfirmAccount(String username) {
        startActivityForResult(ConfirmationActivity.makeIntentConfirmNif(this, username), CONFIRMATION_REQUEST);
    }

    @Override
    public void navigateToMainAfterSuccessfulAuthentication() {
        final Intent intent = MainActivity.makeIntent(this);
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so back from
        // the main screen cannot return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override public void navigateToEnterPinScreen() {
        startActivityForResult(EnterPinActivity.makeIntent(this), ENTER_PIN_REQUEST);
    }

    @Override
    public void navigateToLoginForm(final FadeOut fadeOut) {
        // The fragment swap waits for the fade to end; state loss is allowed because the callback
        // can arrive after state has been saved.
        fadeOut.start(() -> {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.root, LogInFragment.newInstance())
                    .commitNowAllowingStateLoss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (CONFIRMATION_REQUEST == requestCode
                || ENTER_PIN_REQUEST == requestCode) {

            // A cancelled confirmation or PIN screen leaves the user on the current fragment.
            if (Activity.RESULT_OK == resultCode) {
                navigateToMainAfterSuccessfulAuthentication();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
