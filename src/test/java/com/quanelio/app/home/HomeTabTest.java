package com.quanelio.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.account.ui.authentication.confirmation.PickContractFragment;
import com.quanelio.app.delivery.ui.detail.normal.SurveyModalDialog;
import com.quanelio.app.main.MainActivity;
import com.quanelio.strings.L10n;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login MainActivity opens on its Home tab with what the backend holds for the selected contract;
 * a customer with several contracts first picks one (PickContractFragment) and Home shows that one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static Backend backend;

    /** Runs before the App (and its Retrofit) of the first test is made. */
    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start(0, Paths.get("stubs/backend/customers.json"));
        System.setProperty("quanelio.api.base", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void singleContractOpensHomeWithItsDataUnreadBadgeAndSurvey() throws Exception {
        logIn("12345678Z", "600111222");
        assertFalse(App.component().accountManager().hasMultipleContracts());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> texts(main).contains(L10n.strings().hello_user("Ana")));
        final List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Calle mayor 1, barcelona"));
        assertTrue(texts.toString(), texts.contains("Tu factura de noviembre ya está disponible"));
        final View bell = main.findViewById(R.id.img_notifications);
        await(() -> shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.img_notification_alert);
        // the satisfaction survey of home-info is offered over Home
        final Dialog survey = ShadowDialog.getLatestDialog();
        assertTrue(survey instanceof SurveyModalDialog && survey.isShowing());
        assertTrue(texts(survey.getWindow().getDecorView()).contains("¿Qué tal tu último reparto?"));
    }

    @Test
    public void severalContractsPickOneAndHomeShowsIt() throws Exception {
        logIn("87654321X", "600333444");
        assertTrue(App.component().accountManager().hasMultipleContracts());

        // what ConfirmationActivity shows once logged in with several contracts
        final ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class).setup().get();
        final PickContractFragment picker = PickContractFragment.create();
        confirmation.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, picker)
                .commitNow();
        await(() -> texts(picker.requireView()).contains("Calle Alcalá 100"));
        assertTrue(texts(picker.requireView()).contains("Gran Vía 20"));
        clickText(picker.requireView(), "Calle Alcalá 100");
        clickText(picker.requireView(), L10n.strings().confirmation_pick_contract_next());
        await(() -> !picker.rxTask().containsTask(picker));
        assertEquals("28||2002", App.component().accountManager().selectedContractNumber());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> texts(main).contains(L10n.strings().hello_user("Gil oficinas")));
        final List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Calle alcalá 100, madrid"));
        assertTrue(texts.toString(), texts.contains("Reparto urgente solicitado"));
        assertFalse(texts.toString(), texts.contains(L10n.strings().hello_user("Bruno")));
    }

    /** The app's own login, as the confirmation screens run it: phone, SMS code, new PIN, login with it. */
    private static void logIn(String nif, String phone) throws InterruptedException {
        final AccountManager accountManager = App.component().accountManager();
        run(accountManager.validatePhoneNumber(nif, phone));
        run(accountManager.validateSmsCode(nif, phone, backend.smsCode(phone)));
        run(accountManager.createPin("1234"));
        run(accountManager.login("1234"));
    }

    private static void run(Completable completable) throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        completable.subscribeOn(Schedulers.io()).subscribe(() -> result.set(true), result::set);
        await(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        final List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
            ShadowLooper.idleMainLooper();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
