package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.quanelio.AppStart;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.confirmation.BiometricPinCreatedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.account.ui.authentication.confirmation.CreatePinFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterSmsCodeFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNotLinkedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNumberConfirmedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PickContractFragment;
import com.quanelio.app.main.MainActivity;
import com.quanelio.app.web.WebActivity;
import com.quanelio.strings.L10n;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the app's screens, from the launcher through the login, for the tests of the jobs. */
public final class LoginSteps {

    /** The backend stand-in: call it from @BeforeClass, which runs before the first App (and its Retrofit) is made. */
    public static Backend backend() {
        return AppStart.BACKEND;
    }

    /** The login screen as the launcher leads to it. */
    public static FragmentActivity start() throws Exception {
        return loginScreen(AppStart.launch());
    }

    /** The login screen the activity leads to. */
    public static FragmentActivity loginScreen(Activity activity) throws Exception {
        // Each pass waits for the activity that the current one starts. An app that never reaches
        // AuthenticationActivity ends in await's timeout rather than looping for ever.
        while (!(activity instanceof AuthenticationActivity)) {
            activity = next(activity);
        }
        return (FragmentActivity) activity;
    }

    /** The activity the system opens for the intent (a link: where the manifest routes it). */
    public static Activity open(Intent intent) throws Exception {
        // The intent is resolved through the manifest's intent filters. With no matching activity,
        // resolveActivity gives null and this lookup fails.
        final String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // as after a real launch.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * NIF on the login screen, then phone and SMS code on the confirmation screens: the code the backend sent, or
     * another one. Returns the confirmation screen once the code is sent.
     */
    public static FragmentActivity confirmation(FragmentActivity auth, String nif, String phone, boolean rightCode)
            throws Exception {
        // The fragment exists only once the looper has run its transaction, hence the wait.
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        type(logIn, R.id.log_in_input, nif);
        click(logIn, R.id.log_in_button);
        // The confirmation activity is started only after the NIF is accepted. next waits for that
        // start.
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        assertTrue(confirmation instanceof ConfirmationActivity);
        return phoneAndCode(confirmation, phone, rightCode);
    }

    /** Phone and SMS code on the confirmation screens: the code the backend sent, or another one. */
    public static FragmentActivity phoneAndCode(FragmentActivity confirmation, String phone, boolean rightCode)
            throws Exception {
        // The first confirmation screen is found by its container, not its class. Whichever
        // fragment fills the content view takes the phone.
        final Fragment phoneScreen = await(() -> confirmation.getSupportFragmentManager()
                .findFragmentById(android.R.id.content));
        type(phoneScreen, R.id.input_view, phone);
        click(phoneScreen, R.id.confirmation_button);
        final Fragment sms = await(() -> fragment(confirmation, EnterSmsCodeFragment.class));
        // This is null until the request sent by the click reaches the backend, so it is polled.
        final String code = await(() -> AppStart.BACKEND.area(backend.Login.class).smsCode(phone));
        // A wrong code is the right one plus one, kept to six digits: 123456 becomes 123457,
        // 999999 wraps to 000000, 000041 stays zero-padded as 000042.
        type(sms, R.id.input_view, rightCode ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        click(sms, R.id.confirmation_button);
        return confirmation;
    }

    /** From the confirmed phone, the new PIN; returns the screen that then offers biometrics for it. */
    public static Fragment newPin(FragmentActivity confirmation, String pin) throws Exception {
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        click(confirmed, R.id.confirmation_button);
        final Fragment createPin = await(() -> fragment(confirmation, CreatePinFragment.class));
        // The PIN field sits inside pin_layout. Typing the full PIN is enough, with no button to
        // press.
        type(createPin.requireView().findViewById(R.id.pin_layout), R.id.edit_text, pin);
        return await(() -> fragment(confirmation, BiometricPinCreatedFragment.class));
    }

    /** The whole first login; returns MainActivity. */
    public static Activity firstLogin(String nif, String phone, String pin) throws Exception {
        // With no address, the contract picker step is skipped, for customers with a single
        // contract.
        return firstLogin(nif, phone, pin, null);
    }

    /** The whole first login, picking the contract at this address where the customer has several. */
    public static Activity firstLogin(String nif, String phone, String pin, String contractAddress) throws Exception {
        final FragmentActivity auth = start();
        final FragmentActivity confirmation = confirmation(auth, nif, phone, true);
        // the device offers biometrics for the new PIN: the user goes on without
        click(newPin(confirmation, pin), R.id.next);
        // Given an address, the picker must appear, or the await times out.
        if (contractAddress != null) {
            final Fragment picker = await(() -> fragment(confirmation, PickContractFragment.class));
            clickText(picker.requireView(), contractAddress);
            clickText(picker.requireView(), L10n.strings().confirmation_pick_contract_next());
        }
        // The confirmation activity finishes with its result. Only once the login screen receives
        // it does it start MainActivity.
        final Activity main = returnResult(auth, confirmation);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The app launched again after a first login: the screen that asks the known user to enter. */
    public static Fragment relaunchAfterFirstLogin() throws Exception {
        // The stored login from this first pass makes the relaunched login screen show
        // AuthenticateFragment.
        firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity auth = start();
        return await(() -> fragment(auth, AuthenticateFragment.class));
    }

    /** Hands a finished activity's result to the one that started it, and returns what that one starts next. */
    public static Activity returnResult(Activity parent, Activity child) throws Exception {
        // The result code and intent are read only after the child has called finish.
        await(() -> child.isFinishing() ? child : null);
        // Robolectric does not pass results between activities by itself. This delivers the
        // child's result to the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        return next(parent);
    }

    /** The activity the given one starts (as the system would create it). */
    public static Activity next(Activity activity) throws Exception {
        return nextController(activity).get();
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only resumed fragments with a view count, so one being replaced is skipped. Null lets
        // await retry.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    public static void type(Fragment fragment, int id, String text) {
        type(fragment.requireView(), id, text);
    }

    public static void type(View root, int id, String text) {
        final TextView view = root.findViewById(id);
        // Focus comes first, as a user's tap would give it, so focus-driven listeners see the
        // input.
        view.requestFocus();
        view.setText(text);
        // Work posted by text watchers runs here.
        settle();
    }

    /** Clicks the view as a user would: only an enabled, shown one. */
    public static void click(Fragment fragment, int id) {
        click(fragment.requireView().findViewById(id));
    }

    public static void click(View view) {
        // These assertions fail the test where a user could not tap, because performClick alone
        // would still fire on a disabled or hidden view.
        assertTrue("enabled", view.isEnabled());
        assertTrue("shown", view.isShown());
        view.performClick();
        settle();
    }

    /** Clicks the clickable view that shows the text (the text itself or the row around it). */
    public static void clickText(View root, String text) throws Exception {
        View view = await(() -> withText(root, text));
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    public static View withText(View view, String text) {
        // Hidden subtrees are skipped whole. The search is depth-first, and the first match in
        // child order wins.
        if (!view.isShown()) return null;
        // contentEquals compares against any CharSequence, so styled text still matches.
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
    public static Dialog dialogWith(String text) throws InterruptedException {
        return await(() -> {
            // Only the latest dialog is checked. An older one still showing behind it is not
            // found.
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && texts(dialog.getWindow().getDecorView()).contains(text) ? dialog : null;
        });
    }

    /** The page loaded by the web screen that the activity opens. */
    public static String webPage(Activity activity) throws Exception {
        final Activity web = next(activity);
        assertTrue(String.valueOf(web), web instanceof WebActivity);
        // The WebView is added to the container at runtime. Its last loaded URL is read only once
        // a child exists.
        final ViewGroup container = web.findViewById(R.id.web_view_container);
        return await(() -> container.getChildCount() > 0
                ? shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl() : null);
    }

    public static List<String> texts(View root) {
        final List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(root, texts);
        return texts;
    }

    /** Lets the main looper run what is due, its clock moving on a little (animations end). */
    public static void settle() {
        // The paused main looper's clock moves 50 ms and everything due by then runs. Delayed
        // posts fire only after enough calls.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Settles until the probe yields something: the app's RxJava io threads answer in between. */
    public static <T> T await(Supplier<T> probe) throws InterruptedException {
        // The timeout is 20 s of wall-clock time. The 20 ms sleeps let background threads progress
        // between polls.
        final long end = System.currentTimeMillis() + 20_000;
        while (true) {
            settle();
            final T value = probe.get();
            // Null means "not yet", so a probe cannot answer with null.
            if (value != null) return value;
            // On timeout the latest toast and dialog texts go into the message, as they usually
            // show why the flow stopped.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: "
                    + ShadowToast.getTextOfLatestToast() + ", dialog: " + (ShadowDialog.getLatestDialog() == null
                    ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
            Thread.sleep(20);
        }
    }

    /** The known user enters with the PIN on the login screen; returns the activity that follows. */
    public static Activity enterWithPin(FragmentActivity auth, String pin) throws Exception {
        // The enter button starts the PIN activity. A full PIN makes it finish with its result.
        click(await(() -> fragment(auth, AuthenticateFragment.class)), R.id.enter);
        final Activity enterPin = next(auth);
        type(enterPin.findViewById(R.id.pin_layout), R.id.edit_text, pin);
        return returnResult(auth, enterPin);
    }

    /** The first login of a customer whose phone is not on record: the contract number links it. */
    public static Activity firstLoginLinkingThePhone(String nif, String phone, String contract, String pin)
            throws Exception {
        final FragmentActivity auth = start();
        final FragmentActivity confirmation = confirmation(auth, nif, phone, true);
        // A phone not on record leads to PhoneNotLinkedFragment instead of the confirmed screen.
        final Fragment notLinked = await(() -> fragment(confirmation, PhoneNotLinkedFragment.class));
        type(notLinked, R.id.input_view, contract);
        click(notLinked, R.id.confirmation_button);
        click(await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class)), R.id.confirmation_button);
        final Fragment createPin = await(() -> fragment(confirmation, CreatePinFragment.class));
        type(createPin.requireView().findViewById(R.id.pin_layout), R.id.edit_text, pin);
        // The user goes on without biometrics.
        click(await(() -> fragment(confirmation, BiometricPinCreatedFragment.class)), R.id.next);
        return returnResult(auth, confirmation);
    }

    /** Taps the action on the dialog on screen that shows the text. */
    public static void answer(String dialogText, String action) throws Exception {
        clickText(dialogWith(dialogText).getWindow().getDecorView(), action);
    }

    private LoginSteps() { /* no instances */ }

    /** The activity the given one starts, with its controller: the user comes back to it by {@code pause().resume()}. */
    public static ActivityController<? extends Activity> nextController(Activity activity) throws Exception {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each start is handed
        // out once. A second call waits for another start.
        final Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        // The started intent must name its component; the class is loaded by that name.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** What the probe finds, scrolling the lists on screen down (as a user looks for it) until it is there. */
    public static <T> T scrolledTo(View root, Supplier<T> probe) throws InterruptedException {
        return await(() -> {
            final T found = probe.get();
            // The lists scroll only while nothing is found, so a found item is not scrolled away.
            // Each retry scrolls again.
            if (found == null) scrollDown(root);
            return found;
        });
    }

    private static void scrollDown(View view) {
        if (view instanceof RecyclerView) {
            // Each step scrolls half a list's height, so items are not skipped past. Children of a
            // RecyclerView are not searched for nested lists.
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The text of the app's toast on screen (AquaToast), if any. */
    public static String toast() {
        // The text is read from the toast's own view, so the toast must carry view_toast_text.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.view_toast_text)).getText().toString();
    }
}
