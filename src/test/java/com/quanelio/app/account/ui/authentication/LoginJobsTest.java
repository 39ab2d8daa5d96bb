package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.AppStart;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.confirmation.BiometricPinCreatedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.account.ui.authentication.confirmation.CreatePinFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterSmsCodeFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNotLinkedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNumberConfirmedFragment;

import com.quanelio.app.main.MainActivity;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs (jobs.md §1.A) driven through the app's own screens from the launcher, against the backend
 * stand-in: first login with NIF, phone, SMS code and PIN; a phone not linked to the NIF; the returning user's
 * PIN; log out from the drawer; the messages for a wrong NIF or SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static Backend backend;

    /** AppStart starts the backend and points the app at it: done before the first App is created. */
    @BeforeClass
    public static void startBackend() {
        backend = AppStart.BACKEND;
    }

    @Test
    public void firstLoginWithPhoneSmsAndPinOpensTheMainScreenWithItsTabs() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // the Home tab shows the server's home-info for the contract
        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Ana")) ? main : null);
        final List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(L10n.strings().bottom_bar_home()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_my_deliveries()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_invoices()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_my_account()));
        assertTrue(texts.contains(L10n.strings().bottom_bar_customer_support()));
        assertEquals("08||1001", App.component().accountManager().selectedContractNumber());
    }

    @Test
    public void phoneNotLinkedAsksForTheContractAndLinksThePhone() throws Exception {
        final FragmentActivity confirmation = confirmation(start(), "11223344B", "600555666", true);
        final Fragment notLinked = await(() -> fragment(confirmation, PhoneNotLinkedFragment.class));
        type(notLinked, R.id.input_view, "3001");
        click(notLinked, R.id.confirmation_button);
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        click(confirmed, R.id.confirmation_button);
        await(() -> fragment(confirmation, CreatePinFragment.class));
    }

    @Test
    public void returningUserEntersThePinAndAWrongPinShowsTheError() throws Exception {
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        assertEquals("Ana Pérez", ((TextView) authenticate.requireView().findViewById(R.id.authenticate_welcome))
                .getText().toString());
        click(authenticate, R.id.enter);
        final Activity enterPin = next(auth);
        assertTrue(enterPin instanceof EnterPinActivity);

        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, "9999");
        final Dialog error = dialogWith("El PIN no es correcto.");
        final TextView label = enterPin.findViewById(R.id.enter_pin_label);
        assertEquals(L10n.strings().authentication_enter_pin_forgot_pin_label(), label.getText().toString());
        assertTrue(label.isEnabled());
        assertFalse(enterPin.isFinishing());
        error.dismiss();

        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, "1234");
        assertTrue(returnResult(auth, enterPin) instanceof MainActivity);
    }

    @Test
    public void logOutFromTheDrawerClearsTheAccountAndShowsTheLoginForm() throws Exception {
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        click(authenticate, R.id.app_bar_menu);
        clickText(authenticate.requireView(), L10n.strings().log_out_menu_item_title());
        final Dialog confirm = dialogWith(L10n.strings().log_out_confirm_dialog_message());
        clickText(confirm.getWindow().getDecorView(), L10n.strings().log_out_confirm_dialog_button());

        await(() -> fragment(auth, LogInFragment.class));
        assertFalse(App.component().accountManager().hasAuthenticatedUser());
        assertTrue(start().getSupportFragmentManager().findFragmentById(R.id.root) instanceof LogInFragment);
    }

    @Test
    public void emptyOrInvalidNifIsNotSent() throws Exception {
        final FragmentActivity auth = start();
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        final View input = logIn.requireView().findViewById(R.id.log_in_input);
        click(logIn, R.id.log_in_button);
        assertTrue(input.hasFocus());
        assertNull(ShadowDialog.getLatestDialog());

        type(logIn, R.id.log_in_input, "1234");
        click(logIn, R.id.log_in_button);
        dialogWith(L10n.strings().login_invalid_nif_error());
        assertEquals(View.VISIBLE, logIn.requireView().findViewById(R.id.log_in_input_error).getVisibility());
        Thread.sleep(300);
        settle();
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndStaysOnTheCodeScreen() throws Exception {
        final FragmentActivity confirmation = confirmation(start(), "12345678Z", "600111222", false);
        final Fragment sms = fragment(confirmation, EnterSmsCodeFragment.class);
        dialogWith("El código no es correcto.");
        assertSame(sms, confirmation.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /** The login screen as the launcher leads to it. */
    private static FragmentActivity start() throws Exception {
        Activity activity = AppStart.launch();
        while (!(activity instanceof AuthenticationActivity)) {
            activity = next(activity);
        }
        return (FragmentActivity) activity;
    }

    /**
     * NIF on the login screen, then phone and SMS code on the confirmation screens: the code the backend sent, or
     * another one. Returns the confirmation screen once the code is sent.
     */
    private static FragmentActivity confirmation(FragmentActivity auth, String nif, String phone, boolean rightCode)
            throws Exception {
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        type(logIn, R.id.log_in_input, nif);
        click(logIn, R.id.log_in_button);
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        assertTrue(confirmation instanceof ConfirmationActivity);
        final Fragment phoneScreen = await(() -> confirmation.getSupportFragmentManager()
                .findFragmentById(android.R.id.content));
        type(phoneScreen, R.id.input_view, phone);
        click(phoneScreen, R.id.confirmation_button);
        final Fragment sms = await(() -> fragment(confirmation, EnterSmsCodeFragment.class));
        final String code = await(() -> backend.smsCode(phone));
        type(sms, R.id.input_view, rightCode ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        click(sms, R.id.confirmation_button);
        return confirmation;
    }

    /** The whole first login; returns MainActivity. */
    private static Activity firstLogin(String nif, String phone, String pin) throws Exception {
        final FragmentActivity auth = start();
        final FragmentActivity confirmation = confirmation(auth, nif, phone, true);
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        click(confirmed, R.id.confirmation_button);
        final Fragment createPin = await(() -> fragment(confirmation, CreatePinFragment.class));
        type(createPin.requireView().findViewById(R.id.pin_layout), R.id.edit_text, pin);
        // the device offers biometrics for the new PIN: the user goes on without
        final Fragment created = await(() -> fragment(confirmation, BiometricPinCreatedFragment.class));
        click(created, R.id.next);
        final Activity main = returnResult(auth, confirmation);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The app launched again after a first login: the screen that asks the known user to enter. */
    private static Fragment relaunchAfterFirstLogin() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity auth = start();
        return await(() -> fragment(auth, AuthenticateFragment.class));
    }

    /** Hands a finished activity's result to the one that started it, and returns what that one starts next. */
    private static Activity returnResult(Activity parent, Activity child) throws Exception {
        await(() -> child.isFinishing() ? child : null);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        return next(parent);
    }

    /** The activity the given one starts (as the system would create it). */
    private static Activity next(Activity activity) throws Exception {
        final Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static void type(Fragment fragment, int id, String text) {
        type(fragment.requireView(), id, text);
    }

    private static void type(View root, int id, String text) {
        final TextView view = root.findViewById(id);
        view.requestFocus();
        view.setText(text);
        settle();
    }

    /** Clicks the view as a user would: only an enabled, shown one. */
    private static void click(Fragment fragment, int id) {
        click(fragment.requireView().findViewById(id));
    }

    private static void click(View view) {
        assertTrue("enabled", view.isEnabled());
        assertTrue("shown", view.isShown());
        view.performClick();
        settle();
    }

    /** Clicks the clickable view that shows the text (the text itself or the row around it). */
    private static void clickText(View root, String text) throws Exception {
        View view = await(() -> withText(root, text));
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on screen that shows the text. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        return await(() -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && texts(dialog.getWindow().getDecorView()).contains(text) ? dialog : null;
        });
    }

    private static List<String> texts(View root) {
        final List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(root, texts);
        return texts;
    }

    /** Lets the main looper run what is due, its clock moving on a little (animations end). */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Settles until the probe yields something: the app's RxJava io threads answer in between. */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        final long end = System.currentTimeMillis() + 20_000;
        while (true) {
            settle();
            final T value = probe.get();
            if (value != null) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: "
                    + ShadowToast.getTextOfLatestToast() + ", dialog: " + (ShadowDialog.getLatestDialog() == null
                    ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
            Thread.sleep(20);
        }
    }
}
