/*
 * Robolectric tests of the login started from the launcher: biometric login and its failures, PIN
 * recovery, a Remote Config minimum version that blocks the login, and the Play in-app update
 * offer. Each test installs the fake finger device and resets the update manager factory before it
 * runs, and afterwards uninstalls the device, resets the factory and serves an empty Remote Config
 * map, so no state carries over between tests. The biometric tests first run
 * firstLoginWithBiometrics so that the next start finds biometrics enabled.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.main.MainActivity;
import com.quanelio.core.finger.FingerDevice;
import com.quanelio.core.update.ShadowAppUpdateManagerFactory;
import com.quanelio.strings.L10n;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import static com.quanelio.app.account.ui.authentication.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs around the login from the launcher: biometric login, forgotten PIN, the minimum
 * version of Remote Config and Play's in-app update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerDevice.Sensor.class)
public class LoginExtrasTest {

    /**
     * Remote Config key that holds the minimum supported version.
     */
    private static final String MIN_VERSION = "min_version_supported";

    @BeforeClass
    public static void startBackend() {
        // This class does not extend FromTheBackendsData, so no per-test reset of the backend
        // happens here; the backend is only started once for the class.
        backend();
    }

    @Before
    public void device() {
        FingerDevice.install(RuntimeEnvironment.getApplication());
        ShadowAppUpdateManagerFactory.reset();
    }

    @After
    public void outsideServices() {
        FingerDevice.uninstall();
        ShadowAppUpdateManagerFactory.reset();
        // Serving an empty map clears the minimum version set by a test.
        FirebaseRemoteConfig.getInstance().serve(Collections.emptyMap());
    }

    /** A first login that enables biometrics for the new PIN with a recognised finger. */
    private static void firstLoginWithBiometrics() throws Exception {
        final FragmentActivity auth = start();
        final FragmentActivity confirmation = confirmation(auth, "12345678Z", "600111222", true);
        // After the new PIN is confirmed, the biometric prompt has to be up before a finger can be
        // recognised.
        click(newPin(confirmation, "1234"), R.id.confirmation_button);
        await(ShadowBiometricPrompt::getCurrentPrompt);
        FingerDevice.recognise();
        assertTrue(returnResult(auth, confirmation) instanceof MainActivity);
    }

    @Test
    public void biometricsEnabledWithTheNewPinLogInWithTheFingerOnTheNextStart() throws Exception {
        firstLoginWithBiometrics();

        final FragmentActivity auth = start();
        final Fragment authenticate = await(() -> fragment(auth, AuthenticateFragment.class));
        // With biometrics enabled, the enter button is labelled for biometric login.
        assertEquals(L10n.strings().enter_with_biometric(),
                ((TextView) authenticate.requireView().findViewById(R.id.enter)).getText().toString());
        // the prompt opens by itself; the recognised finger logs in with the PIN it unlocks
        final BiometricPrompt prompt = await(ShadowBiometricPrompt::getCurrentPrompt);
        assertEquals(L10n.strings().biometric_authentication_title(), prompt.getTitle().toString());
        FingerDevice.recognise();
        assertTrue(next(auth) instanceof MainActivity);
    }

    @Test
    public void aFailedOrCancelledPromptLeavesThePinEntry() throws Exception {
        firstLoginWithBiometrics();
        final FragmentActivity auth = start();
        final Fragment authenticate = await(() -> fragment(auth, AuthenticateFragment.class));

        await(ShadowBiometricPrompt::getCurrentPrompt);
        // A lockout error shows the failure toast and leaves the user on the authentication
        // screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Demasiados intentos.");
        settle();
        assertEquals("AUTHENTICATION_FAILED", ShadowToast.getTextOfLatestToast());

        click(authenticate, R.id.enter);
        await(ShadowBiometricPrompt::getCurrentPrompt);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelado.");
        settle();
        // A cancelled prompt starts no activity.
        assertNull(shadowOf(auth).getNextStartedActivity());

        // the prompt's other button: the PIN
        click(authenticate, R.id.enter);
        await(ShadowBiometricPrompt::getCurrentPrompt);
        // The negative button leads to PIN entry, which must accept the PIN set at the first
        // login.
        FingerDevice.tapNegativeButton();
        final Activity enterPin = next(auth);
        assertTrue(enterPin instanceof EnterPinActivity);
        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, "1234");
        assertTrue(returnResult(auth, enterPin) instanceof MainActivity);
    }

    @Test
    public void aForgottenPinIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        click(authenticate, R.id.enter);
        final Activity enterPin = next(auth);
        click(enterPin.findViewById(R.id.enter_pin_label));
        final FragmentActivity recovery = (FragmentActivity) next(enterPin);
        assertTrue(recovery instanceof ConfirmationActivity);
        phoneAndCode(recovery, "600111222", true);
        click(newPin(recovery, "5678"), R.id.next);
        await(() -> recovery.isFinishing() ? recovery : null);
        // The recovery's result code is passed to the PIN activity, since Robolectric does not
        // deliver results between activities by itself.
        shadowOf(enterPin).receiveResult(recovery.getIntent(), shadowOf(recovery).getResultCode(), null);
        assertTrue(returnResult(auth, enterPin) instanceof MainActivity);

        final FragmentActivity again = start();
        click(await(() -> fragment(again, AuthenticateFragment.class)), R.id.enter);
        final Activity pinAgain = next(again);
        type(pinAgain.findViewById(R.id.pin_layout), R.id.edit_text, "1234");
        // The old PIN is refused; the error dialog is dismissed before the new PIN is typed.
        dialogWith("El PIN no es correcto.").dismiss();
        type(pinAgain.findViewById(R.id.pin_layout), R.id.edit_text, "5678");
        assertTrue(returnResult(again, pinAgain) instanceof MainActivity);
    }

    @Test
    public void aMinimumVersionAboveThisOneBlocksTheLoginUntilItIsLowered() throws Exception {
        FirebaseRemoteConfig.getInstance().serve(Collections.singletonMap(MIN_VERSION, "4.9.0"));
        final FragmentActivity auth = start();
        final Dialog dialog = dialogWith(L10n.strings().version_update_title());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("4.9.0"));
        final Fragment logIn = fragment(auth, LogInFragment.class);
        // Typing, logging in, support and the menu are all tried while the dialog is up, and none
        // of them may start an activity.
        type(logIn, R.id.log_in_input, "12345678Z");
        click(logIn, R.id.log_in_button);
        click(logIn, R.id.app_bar_customer_support);
        click(logIn, R.id.app_bar_menu);
        assertNull(shadowOf(auth).getNextStartedActivity());

        // this version is the minimum now: closing the dialog checks again, and the login goes on
        FirebaseRemoteConfig.getInstance().serve(Collections.singletonMap(MIN_VERSION, "4.8.1.2"));
        // Closing the dialog makes the check run again against the lowered value.
        click(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());
        click(logIn, R.id.log_in_button);
        assertTrue(next(auth) instanceof ConfirmationActivity);
    }

    @Test
    public void anUpdateOfferedByPlayStartsTheFlexibleFlowOnceADay() throws Exception {
        // The factory offers an update with this version code before the login, so the update
        // manager sees it.
        ShadowAppUpdateManagerFactory.offerUpdate(4090000);
        firstLogin("12345678Z", "600111222", "1234");
        final FakeAppUpdateManager play = await(ShadowAppUpdateManagerFactory::manager);
        await(() -> play.isConfirmationDialogVisible() ? play : null);
        // Rejecting the update sets up the once-a-day rule that the second start checks.
        play.userRejectsUpdate();

        // the next start the same day asks Play no more
        assertTrue(enterWithPin(start(), "1234") instanceof MainActivity);
        settle();
        assertFalse(play.isConfirmationDialogVisible());
    }

    @Test
    public void withoutAnUpdateNoFlowStarts() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        final FakeAppUpdateManager play = await(ShadowAppUpdateManagerFactory::manager);
        // After settling, no confirmation dialog may be shown, since no update was offered.
        settle();
        assertFalse(play.isConfirmationDialogVisible());
    }
}
