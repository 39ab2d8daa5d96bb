package com.quanelio.app.prime;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.main.MainNavigator;
import com.quanelio.app.prime.ui.PrimeActivity;
import com.quanelio.core.time.DateFormats;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.answer;
import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.toast;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Quanelio Prime from the app's start, against the backend stand-in (prime.json): the subscription the vendor bills
 * itself, its time slot, the renewal cancelled and reactivated; each change shows on the next prime-info and on the
 * Prime item of the Deliveries tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class PrimeJobsTest extends FromTheBackendsData {

    /**
     * From the Deliveries tab's Prime item: with no subscription Prime offers one at the data's yearly price;
     * subscribed with a slot, the tab and the next prime-info show it; cancelled before its first billing, the
     * subscription is turned off and the tab offers Prime again.
     */
    @Test
    public void subscribeWithASlotAndCancelBeforeBilling() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity subscribing = fromTab(main, "Elige la franja horaria de tus repartos");
        final View root = subscribing.getWindow().getDecorView();
        // With no subscription, the offer shows the data's yearly price, 29,90€, inside the create
        // title.
        await(() -> withText(root, L10n.strings().prime_create_title(L10n.strings().prime_price_year("29,90€"))));
        clickText(root, L10n.strings().action_continue());
        clickText(root, "10:00 - 12:00");
        clickText(root, L10n.strings().action_save());
        // A new subscription starts today, and its start date is shown in the short date format.
        final String today = LocalDate.now().format(DateFormats.dateShort());
        await(() -> texts(root).containsAll(List.of("10:00 - 12:00", today)) ? root : null);
        // The action and confirmation labels use the "29,90€/año" form, not the prime_price_year
        // text used in the title.
        clickText(root, L10n.strings().prime_create_action("29,90€/año"));
        answer(L10n.strings().prime_create_confirm_title("29,90€/año"), L10n.strings().accept());
        answer("¡Bienvenido a Quanelio Prime! Recibirás tus repartos de 10:00 a 12:00.", L10n.strings().ok());
        // After the welcome dialog, the subscribing screen closes itself; the next step opens
        // Prime again from the tab.
        await(() -> subscribing.isFinishing() ? subscribing : null);

        // Once subscribed, the tab's Prime item switches from the slot offer to the chosen slot,
        // written "10:00 a 12:00".
        final Activity prime = fromTab(main, "Tus repartos de 10:00 a 12:00");
        final View subscribed = prime.getWindow().getDecorView();
        await(() -> texts(subscribed).containsAll(List.of("10:00 - 12:00", today)) ? subscribed : null);
        clickText(subscribed, L10n.strings().prime_subscription_cancel_renovation());
        // Cancelling before the first billing removes the subscription outright ("No se te cobrará
        // nada"), so the tab offers Prime again.
        answer(L10n.strings().prime_cancel_confirm_title(), L10n.strings().prime_cancel_confirm_action_cancel());
        dialogWith("Hemos dado de baja tu suscripción a Quanelio Prime. No se te cobrará nada.");
        await(() -> prime.isFinishing() ? prime : null);
        final View offered = fromTab(main, "Elige la franja horaria de tus repartos").getWindow().getDecorView();
        await(() -> withText(offered, L10n.strings().prime_create_title(L10n.strings().prime_price_year("29,90€"))));
    }

    /** The slot of a subscription is changed (a delivery is close: the change waits); the tab shows the new one. */
    @Test
    public void changeTheSlot() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final Activity prime = prime(main);
        final View root = prime.getWindow().getDecorView();
        clickText(root, L10n.strings().prime_subscription_change_time());
        // The approximate-delivery notice shows as soon as the slot change opens, because a
        // delivery is close.
        assertTrue(texts(root).contains(L10n.strings().prime_time_has_approximate_delivery_title()));
        clickText(root, "12:00 - 14:00");
        clickText(root, L10n.strings().action_continue());
        // The change is done only when the new slot shows, the old one is gone and the change
        // button is back.
        await(() -> withText(root, "12:00 - 14:00") != null && withText(root, "08:00 - 10:00") == null
                && withText(root, L10n.strings().prime_subscription_change_time()) != null ? root : null);
        assertEquals(L10n.strings().prime_time_success(), toast());
        ((ComponentActivity) prime).getOnBackPressedDispatcher().onBackPressed();
        await(() -> prime.isFinishing() ? prime : null);
        deliveries(main, "Tus repartos de 12:00 a 14:00");
    }

    /** A paid subscription's renewal is cancelled (its end shows) and reactivated (its renewal date shows). */
    @Test
    public void cancelTheRenewalAndReactivateIt() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final View root = prime(main).getWindow().getDecorView();
        // This account has the 08:00 - 10:00 slot, starting 02/03/26 and renewing 02/03/27 (short
        // dates).
        await(() -> texts(root).containsAll(List.of("08:00 - 10:00", "02/03/26", "02/03/27")) ? root : null);

        clickText(root, L10n.strings().prime_subscription_cancel_renovation());
        answer(L10n.strings().prime_cancel_confirm_title(), L10n.strings().prime_cancel_confirm_action_cancel());
        answer("Hemos cancelado la renovación automática. Tu suscripción sigue activa hasta el 02/03/2027.",
                L10n.strings().ok());
        // After cancelling, the end date appears in the long form 02/03/2027, and the short
        // renewal date disappears.
        await(() -> withText(root, "Tu suscripción finaliza el 02/03/2027"));
        assertNull(withText(root, "02/03/27"));

        clickText(root, L10n.strings().action_reactivate());
        // The reactivation confirmation repeats the short renewal date, 02/03/27.
        answer(L10n.strings().prime_reactivate_confirm_message("02/03/27"), L10n.strings().accept());
        await(() -> withText(root, "02/03/27"));
        assertNull(withText(root, "Tu suscripción finaliza el 02/03/2027"));
        assertEquals(L10n.strings().prime_reactivate_success_message(), toast());
    }

    /** Where Prime is not offered (a trial contract), the backend's answer shows and Prime closes. */
    @Test
    public void primeNotOfferedShowsWhyAndCloses() throws Exception {
        // This login's contract is a trial, for which the backend refuses Prime.
        final Activity main = firstLogin("44556677L", "600555666", "1234");
        final Activity prime = prime(main);
        answer("Quanelio Prime no está disponible para tu contrato.", L10n.strings().ok());
        await(() -> prime.isFinishing() ? prime : null);
    }

    /** The Deliveries tab read again (from another tab), once its Prime item shows the text. */
    private static View deliveries(Activity main, String prime) throws Exception {
        final View root = main.getWindow().getDecorView();
        // Going through Home first makes the Deliveries tab load again, so its Prime item reflects
        // the latest change.
        clickText(root, L10n.strings().bottom_bar_home());
        clickText(root, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(root, prime));
        return root;
    }

    /** Prime from the Deliveries tab's Prime item, which shows the text. */
    private static Activity fromTab(Activity main, String prime) throws Exception {
        // The Prime item is tapped by its own text, which differs with and without a subscription.
        clickText(deliveries(main, prime), prime);
        final Activity screen = next(main);
        assertTrue(screen instanceof PrimeActivity);
        return screen;
    }

    /** Prime as quanelio://prime opens it (Deeplink.Prime, as MainNavigator opens the app's links). */
    private static Activity prime(Activity main) throws Exception {
        ((MainNavigator) main).openDeeplink(Deeplink.parseLink("quanelio://prime"));
        final Activity prime = next(main);
        assertTrue(prime instanceof PrimeActivity);
        return prime;
    }
}
