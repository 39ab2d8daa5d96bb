package com.quanelio.app.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Deliveries tab ("Mi reparto") from the app's start, against the backend stand-in (deliveries.json): the
 * overview, the next and the urgent delivery, the courier instructions, the stop, the history and the modals.
 * The screen is tall enough for the whole list to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DeliveriesTabTest {

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    @Test
    public void overviewShowsTheSelectedContractsDeliveries() throws Exception {
        final View tab = deliveries(firstLogin("12345678Z", "600111222", "1234"));
        final List<String> texts = texts(tab);
        for (String shown : new String[]{"Martes 15 de diciembre", "Confirmado", "De 9:00 a 14:00",
                "4 garrafas de 18,9 l", "Reparto urgente", L10n.strings().summer_move_option_stop_delivery_title(),
                "Reparto Prime", "Historial de repartos", "¿Te apetece un café?", "17 de noviembre", "Botella 5 l"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void nextDeliveryChangedThroughItsSummaryIsShownOnTheNextRead() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View tab = deliveries(main);
        final Activity detail = open(main, tab, "4 garrafas de 18,9 l");
        more(detail, "Botella 5 l");
        click(detail.findViewById(R.id.delivery_make_changes_apply));
        await(() -> withText(detail.getWindow().getDecorView(), "Resumen de tu reparto"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("1 unidad"));
        click(detail.findViewById(R.id.button));
        click(detail.findViewById(R.id.delivery_confirm_apply));
        final Dialog alert = dialogWith("Tu reparto del 15 de diciembre llevará los productos nuevos.");
        clickText(alert.getWindow().getDecorView(), "Entendido");
        await(() -> detail.isFinishing() ? detail : null);

        assertEquals("1", amount(open(main, tab, "4 garrafas de 18,9 l"), "Botella 5 l"));
    }

    /** The screen that a card of the tab opens. */
    private static Activity open(Activity main, View tab, String card) throws Exception {
        clickText(tab, card);
        return next(main);
    }

    /** The product's row on the screen. */
    private static View row(Activity screen, String product) throws Exception {
        View row = await(() -> withText(screen.getWindow().getDecorView(), product));
        while (row.findViewById(R.id.view_amount_plus) == null) row = (View) row.getParent();
        return row;
    }

    private static String amount(Activity screen, String product) throws Exception {
        return ((TextView) row(screen, product).findViewById(R.id.view_amount_text)).getText().toString();
    }

    /** One more of the product, on its row. */
    private static void more(Activity screen, String product) throws Exception {
        click(row(screen, product).findViewById(R.id.view_amount_plus));
    }

    /** The tab as the bottom bar opens it, once its deliveries are shown. */
    private static View deliveries(Activity main) throws Exception {
        final View root = main.getWindow().getDecorView();
        clickText(root, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(root, L10n.strings().delivery_normal_next_title()));
        return root;
    }
}
