/*
 * Drives the login through the app's real activities under Robolectric, using the LoginSteps
 * helpers, which settle the main looper and poll a probe until the app's background work has
 * answered. Each test starts from the launcher with start(), firstLogin or
 * relaunchAfterFirstLogin, then checks visible texts, resumed fragments, dialogs or the account
 * manager's state. relaunchAfterFirstLogin runs a whole first login before launching again, so the
 * returning-user and log-out tests also depend on the first-login path.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.confirmation.CreatePinFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterSmsCodeFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNotLinkedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNumberConfirmedFragment;
import com.quanelio.app.main.MainActivity;
import com.quanelio.strings.L10n;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quanelio.app.account.ui.authentication.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login driven through the app's own screens from the launcher, against the backend
 * stand-in: first login with NIF, phone, SMS code and PIN; a phone not linked to the NIF; the returning user's
 * PIN; log out from the drawer; the messages for a wrong NIF or SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs once, before any test in the class, so the backend exists before the first App is
     * built.
     */
    @BeforeClass
    public static void startBackend() {
        // The returned backend is ignored; reading AppStart.BACKEND initializes AppStart if it has
        // not been initialized yet, and that side effect is all that matters here.
        backend();
    }

    @Test
    public void firstLoginWithPhoneSmsAndPinOpensTheMainScreenWithItsTabs() throws Exception {
        // A null contract address is passed on, so no contract picker is expected, and firstLogin
        // has already asserted that MainActivity follows.
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // the Home tab shows the server's home-info for the contract
        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Ana")) ? main : null);
        // Read only after the greeting has appeared, so the tab labels belong to a fully loaded
        // Home rather than an empty layout.
        final List<String> texts = texts(main.getWindow().getDecorView());
        // The whole text list is the failure message, so a missing tab shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.contains(L10n.strings().bottom_bar_home()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_my_deliveries()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_invoices()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_my_account()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_customer_support()));
        // With no picker step, the account manager must have selected the customer's contract on
        // its own.
        assertEquals("08||1001", App.component().accountManager().selectedContractNumber());
    }

    @Test
    public void phoneNotLinkedAsksForTheContractAndLinksThePhone() throws Exception {
        // The right SMS code is typed, but for this NIF and phone the test expects the not-linked
        // screen instead of the confirmed one.
        final FragmentActivity confirmation = confirmation(start(), "11223344B", "600555666", true);
        // fragment returns only a resumed fragment that has a view, so polling it waits until the
        // transaction has finished.
        final Fragment notLinked = await(() -> fragment(confirmation, PhoneNotLinkedFragment.class));
        assertTrue(texts(notLinked.requireView()).contains(L10n.strings().confirmation_phone_not_linked_input_hint()));
        type(notLinked, R.id.input_view, "3001");
        // click asserts the button is enabled and shown, so the typed contract number must have
        // enabled it.
        click(notLinked, R.id.confirmation_button);
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        click(confirmed, R.id.confirmation_button);
        // The test ends once the PIN screen is resumed; no PIN is created here.
        await(() -> fragment(confirmation, CreatePinFragment.class));
    }

    @Test
    public void returningUserEntersThePinAndAWrongPinShowsTheError() throws Exception {
        // After a first login with PIN 1234, the app is launched again and the known-user screen
        // is awaited.
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        assertEquals("Ana Pérez", ((TextView) authenticate.requireView().findViewById(R.id.authenticate_welcome))
                .getText().toString());
        click(authenticate, R.id.enter);
        // next waits for the intent the screen started and builds that activity with setup(), as
        // the system would.
        final Activity enterPin = next(auth);
        assertTrue(enterPin instanceof EnterPinActivity);

        // 9999 differs from the 1234 set at first login, so it must be refused.
        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, "9999");
        // Polls the latest dialog until it is showing and contains this exact message.
        final Dialog error = dialogWith("El PIN no es correcto.");
        final TextView label = enterPin.findViewById(R.id.enter_pin_label);
        assertEquals(L10n.strings().authentication_enter_pin_forgot_pin_label(), label.getText().toString());
        assertTrue(label.isEnabled());
        // A wrong PIN must not close the PIN screen, so the user can try again.
        assertFalse(enterPin.isFinishing());
        // Dismissed so the dialog no longer counts as showing once the right PIN is entered.
        error.dismiss();

        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, "1234");
        // returnResult waits for the PIN screen to finish, hands its result code and intent to the
        // authentication activity, and returns what that activity starts.
        assertTrue(returnResult(auth, enterPin) instanceof MainActivity);
    }

    @Test
    public void logOutFromTheDrawerClearsTheAccountAndShowsTheLoginForm() throws Exception {
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        // clickText waits for the menu item to be shown and then climbs to its nearest clickable
        // ancestor before clicking.
        click(authenticate, R.id.app_bar_menu);
        clickText(authenticate.requireView(), L10n.strings().log_out_menu_item_title());
        final Dialog confirm = dialogWith(L10n.strings().log_out_confirm_dialog_message());
        clickText(confirm.getWindow().getDecorView(), L10n.strings().log_out_confirm_dialog_button());

        // The login form replaces the known-user screen inside the same activity, with no new
        // activity.
        await(() -> fragment(auth, LogInFragment.class));
        assertFalse(App.component().accountManager().hasAuthenticatedUser());
        // A fresh launch is checked without awaiting, so the log-out must already be persisted
        // when start() returns.
        assertTrue(start().getSupportFragmentManager().findFragmentById(R.id.root) instanceof LogInFragment);
    }

    @Test
    public void emptyOrInvalidNifIsNotSent() throws Exception {
        final FragmentActivity auth = start();
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        final View input = logIn.requireView().findViewById(R.id.log_in_input);
        // With an empty input, the click must only move the focus to the field.
        click(logIn, R.id.log_in_button);
        assertTrue(input.hasFocus());
        // No dialog has been created in this test, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());

        // Four digits is not a valid NIF, so the invalid-NIF dialog and the inline error are
        // expected.
        type(logIn, R.id.log_in_input, "1234");
        click(logIn, R.id.log_in_button);
        dialogWith(L10n.strings().login_invalid_nif_error());
        assertEquals(View.VISIBLE, logIn.requireView().findViewById(R.id.log_in_input_error).getVisibility());
        // Real time passes and the looper runs again, so a request answered late would show up as
        // a started activity.
        Thread.sleep(300);
        settle();
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndStaysOnTheCodeScreen() throws Exception {
        // With rightCode false, phoneAndCode types the backend's code plus one, modulo 1,000,000
        // and padded to six digits; for example 123456 becomes 123457 and 999999 becomes 000000.
        final FragmentActivity confirmation = confirmation(start(), "12345678Z", "600111222", false);
        // Taken without awaiting, because phoneAndCode has already awaited this screen and it is
        // expected to still be resumed.
        final Fragment sms = fragment(confirmation, EnterSmsCodeFragment.class);
        dialogWith("El código no es correcto.");
        // The same fragment instance must still fill the content view, so no navigation replaced
        // it.
        assertSame(sms, confirmation.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
