/*
 * Robolectric tests that walk the deliveries tab from a first login through the screens it opens:
 * the next and urgent deliveries, courier instructions, the stop, the history, the calendar and
 * the modals, against backend data served to the app. The helpers chain: deliveries() taps the
 * bottom bar and waits for the next-delivery title; open() taps a text, takes the screen it starts
 * and pauses the one left behind; back() waits for that screen to finish and resumes the previous
 * one by reflection. A screen returned to with back() should therefore have been left through
 * open(). Product rows are found by their text, and the amount, more and less helpers build on
 * them; dialogs are found by text or type among every dialog shown; reported() reads the calls the
 * app made to the backend's deliveries area.
 */
package com.quanelio.app.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Deliveries;
import com.google.gson.JsonArray;
import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.ui.account.contract.ContractSelectorDialog;
import com.quanelio.app.account.ui.account.plan.PlanDetailsActivity;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.delivery.ui.courierInstructions.EmptyBottlesQuantitySelectionDialog;
import com.quanelio.app.delivery.ui.main2.DeliveriesCalendarDialog;
import com.quanelio.app.prime.ui.PrimeActivity;
import com.quanelio.app.survey.ui.SurveyStarBar;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.toast;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Deliveries tab ("Mi reparto") from the app's start, against the backend stand-in (deliveries.json): the
 * overview, the next and the urgent delivery, the courier instructions, the stop, the history and the modals.
 * The screen is tall enough for the whole list to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class DeliveriesTabTest extends FromTheBackendsData {

    @Test
    public void overviewShowsTheSelectedContractsDeliveries() throws Exception {
        // The 12345678Z account logs in with three arguments and lands on its only selected
        // contract.
        final View tab = deliveries(firstLogin("12345678Z", "600111222", "1234")).getWindow().getDecorView();
        final List<String> texts = texts(tab);
        // Each expected text is checked on its own, and the message names the missing text and
        // lists every text found on the tab.
        for (String shown : new String[]{"Martes 15 de diciembre", "Confirmado", "De 9:00 a 14:00",
                "4 × Garrafa 18,9 l", "Reparto urgente", L10n.strings().summer_move_option_stop_delivery_title(),
                "Reparto Prime", "Historial de repartos", "Café en cápsulas con tu agua", "17 de noviembre", "Botella 5 l"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void otherContractPickedOnTheTabShowsItsDeliveries() throws Exception {
        // The fourth argument selects the contract at that address, whose tab uses the stop/move
        // design with the "other" support section.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final View tab = deliveries(main).getWindow().getDecorView();
        // the business contract's tab: the stop/move design
        assertTrue(texts(tab).contains("10 × Garrafa 18,9 l"));
        assertTrue(texts(tab).contains(L10n.strings().customer_support_section_title_other()));
        // Tapping the address in the header opens the contract selector dialog, and choosing the
        // other address switches the tab to that contract.
        clickText(tab, "Calle Alcalá 100");
        final Dialog contracts = dialog(ContractSelectorDialog.class);
        clickText(contracts.getWindow().getDecorView(), "Gran Vía 20");
        // The other contract's next delivery carries 2 garrafas, so waiting for that text waits
        // for the reload.
        await(() -> withText(tab, "2 × Garrafa 18,9 l"));
        // The account manager must now hold the newly chosen contract as selected.
        assertEquals("28||2001", App.component().accountManager().selectedContractNumber());
        // the other contract's tab: the old design, under its address
        assertTrue(texts(tab).contains("Gran Vía 20"));
        assertFalse(texts(tab).contains("10 × Garrafa 18,9 l"));
    }

    @Test
    public void nextDeliveryChangedThroughItsSummaryIsShownOnTheNextRead() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity detail = open(deliveries(main), "4 × Garrafa 18,9 l");
        // One tap on the plus takes the 5 l bottle from 0 to 1, which the summary shows as "1
        // unidad".
        more(detail, "Botella 5 l");
        click(detail.findViewById(R.id.delivery_make_changes_apply));
        await(() -> withText(detail.getWindow().getDecorView(), "Resumen de tu reparto"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("1 unidad"));
        click(detail.findViewById(R.id.button));
        click(detail.findViewById(R.id.delivery_confirm_apply));
        // The confirmation lists the original 4 garrafas and the added bottle.
        final Dialog alert = dialog("Tu reparto del 15 de diciembre llevará 4 × Garrafa 18,9 l, 1 × Botella 5 l.");
        clickText(alert.getWindow().getDecorView(), "Entendido");
        // The detail finishes after the confirmation, and main is resumed so the tab reads the
        // deliveries again.
        back(main, detail);

        // The tab's card now lists both products; opening it must show the bottle's amount as 1.
        assertEquals("1", amount(open(main, "4 × Garrafa 18,9 l, 1 × Botella 5 l"), "Botella 5 l"));
    }

    @Test
    public void nextDeliveryWithoutProductsOffersThePause() throws Exception {
        final Activity detail = open(deliveries(firstLogin("12345678Z", "600111222", "1234")), "4 × Garrafa 18,9 l");
        // Four taps on the minus take the 4 garrafas to 0, an empty delivery, which slides in the
        // pause button.
        for (int i = 0; i < 4; i++) less(detail, "Garrafa 18,9 l");
        final View pause = detail.findViewById(R.id.stop_delivery_wrapper_button);
        // The pause button animates into place, and it is only tapped once its translationY is
        // back to 0, fully on screen.
        clickText(await(() -> pause.getTranslationY() == 0 ? pause : null), detail.getString(R.string.request_stop_delivery));
        final Activity stopping = next(detail);
        await(() -> withText(stopping.getWindow().getDecorView(), L10n.strings().stop_delivery_info_button()));
    }

    @Test
    public void urgentDeliveryRequestedChangedAndCancelledMovesOnTheTab() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View tab = deliveries(main).getWindow().getDecorView();
        Activity urgent = open(main, "Reparto urgente");
        more(urgent, "Garrafa 18,9 l");
        click(urgent.findViewById(R.id.submit));
        clickText(dialog(L10n.strings().delivery_urgent_confirm_dialog_title()).getWindow().getDecorView(),
                L10n.strings().request());
        clickText(dialog("Hemos recibido tu pedido urgente.").getWindow().getDecorView(), L10n.strings().ok());
        back(main, urgent);
        // requested, the urgent card comes first
        await(() -> texts(tab).indexOf("Reparto urgente") < texts(tab).indexOf("4 × Garrafa 18,9 l") ? tab : null);

        urgent = open(main, "Reparto urgente");
        // The first request added one unit to an empty urgent delivery, so it reads 1 when
        // reopened.
        assertEquals("1", amount(urgent, "Garrafa 18,9 l"));
        more(urgent, "Garrafa 18,9 l");
        click(urgent.findViewById(R.id.submit));
        clickText(dialog("¿Modificar tu reparto urgente?").getWindow().getDecorView(), "Modificar");
        clickText(dialog("Hemos recibido tu pedido urgente.").getWindow().getDecorView(), L10n.strings().ok());
        back(main, urgent);

        urgent = open(main, "Reparto urgente");
        // The modification added one more, so 1 becomes 2.
        assertEquals("2", amount(urgent, "Garrafa 18,9 l"));
        // Two taps on the minus take 2 to 0, and submitting an empty urgent delivery asks to
        // cancel it instead of modifying it.
        less(urgent, "Garrafa 18,9 l");
        less(urgent, "Garrafa 18,9 l");
        click(urgent.findViewById(R.id.submit));
        clickText(dialog("¿Quieres cancelar tu reparto urgente?").getWindow().getDecorView(), "Cancelar reparto");
        back(main, urgent);
        assertEquals("Hemos cancelado tu reparto urgente.", toast());
        // After the cancellation the urgent card goes back after the next delivery.
        await(() -> texts(tab).indexOf("Reparto urgente") > texts(tab).indexOf("4 × Garrafa 18,9 l") ? tab : null);
    }

    @Test
    public void urgentWarningOffersTheChangeOfPlan() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity urgent = open(deliveries(main), "Reparto urgente");
        // The "2/4" counter of urgent deliveries opens the warning with the remaining count and
        // the cost note.
        clickText(urgent.getWindow().getDecorView(), "2/4");
        final View warning = dialog("Te quedan 2 repartos urgentes").getWindow().getDecorView();
        assertTrue(texts(warning).contains("*Cada reparto urgente cuesta 5 €"));
        clickText(warning, "Cambiar de plan");
        // The change of plan starts at once on the tap, so the started intent is read without
        // waiting.
        assertEquals(PlanDetailsActivity.class.getName(),
                shadowOf(urgent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastDeliveryRepeatedPrefillsTheNextDelivery() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity detail = open(deliveries(main), L10n.strings().deliveries_last_delivery_repeat());
        // Repeating the last delivery opens a next-delivery detail prefilled with its amounts,
        // here 2 bottles of 5 l.
        assertEquals("2", amount(detail, "Botella 5 l"));
    }

    @Test
    public void lastUrgentDeliveryRepeatedPrefillsAnUrgentDelivery() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final Activity urgent = open(deliveries(main), L10n.strings().deliveries_last_delivery_repeat());
        // For the business contract the last delivery was urgent, so repeating it opens an urgent
        // delivery with its 5 garrafas.
        assertEquals("5", amount(urgent, "Garrafa 18,9 l"));
        assertTrue(texts(urgent.getWindow().getDecorView()).contains(L10n.strings().delivery_urgent_title()));
    }

    @Test
    public void courierInstructionsNoteAndEmptyBottlesAreKeptAndTheScheduleLeadsToPrime() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity detail = open(deliveries(main), "4 × Garrafa 18,9 l");
        Activity courier = open(detail, "Instrucciones para el repartidor");
        // the courier's profile
        clickText(courier.getWindow().getDecorView(), "Luis");
        clickText(dialog("Reparto en tu barrio desde 2019").getWindow().getDecorView(), L10n.strings().close());
        // Takes a snapshot of the java.util.Timer threads, named "Timer-" by default, that are
        // alive before the note editor opens.
        final Set<Thread> timers = timers();
        clickText(courier.getWindow().getDecorView(), "Instrucciones para el repartidor");
        // The note's EditText is found by type, since its hint or text is not known in advance.
        final View note = await(() -> find(courier.getWindow().getDecorView(), EditText.class::isInstance));
        // a note of two lines
        final String text = "Dejar en conserjería;\nsi está cerrada, llamar al timbre";
        ((EditText) note).setText(text);
        clickText(courier.getWindow().getDecorView(), "Guardar instrucciones");
        clickText(dialog("El repartidor las verá en tu próximo reparto.").getWindow().getDecorView(),
                L10n.strings().ok());
        back(detail, courier);
        // The saved note, line break included, must be shown on the delivery detail once it is
        // back in front.
        await(() -> withText(detail.getWindow().getDecorView(), text));
        // the note screen gone, its scrolling timer is gone too
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(courier);
        await(() -> timers.containsAll(timers()) ? timers : null);

        final Activity bottles = open(detail, "Instrucciones para el repartidor");
        clickText(bottles.getWindow().getDecorView(), "Recogida de envases vacíos");
        clickText(bottles.getWindow().getDecorView(), "Solicitar recogida");
        clickText(dialog(L10n.strings().request_collect_empty_bottles()).getWindow().getDecorView(),
                L10n.strings().request());
        final Dialog quantity = dialog(EmptyBottlesQuantitySelectionDialog.class);
        // One tap on the plus raises the number of empty bottles before the pick-up is requested.
        click(quantity.findViewById(R.id.view_amount_plus));
        clickText(quantity.getWindow().getDecorView(), L10n.strings().request());
        clickText(dialog("Recogeremos tus envases vacíos en el próximo reparto.").getWindow().getDecorView(),
                L10n.strings().ok());
        back(detail, bottles);
        // The detail is backed out by hand so that back(main, detail) finds it finishing and the
        // tab is read again.
        detail.onBackPressed();
        back(main, detail);
        // the tab read again: the pick-up is pending
        final Activity detailAgain = open(main, "4 × Garrafa 18,9 l");
        final Activity again = open(detailAgain, "Instrucciones para el repartidor");
        clickText(again.getWindow().getDecorView(), "Recogida de envases vacíos");
        clickText(again.getWindow().getDecorView(), "Solicitar recogida");
        // With a pick-up already requested, the request leads to the pending dialog instead of the
        // quantity picker.
        clickText(dialog(L10n.strings().pending_delivery_details()).getWindow().getDecorView(),
                L10n.strings().ok());
        back(detailAgain, again);

        final Activity schedule = open(detailAgain, "Instrucciones para el repartidor");
        clickText(schedule.getWindow().getDecorView(), "Horario de entrega");
        clickText(schedule.getWindow().getDecorView(), "Conocer Prime");
        // The delivery schedule section offers Prime, and its button starts PrimeActivity.
        assertEquals(PrimeActivity.class.getName(), next(schedule).getClass().getName());
    }

    @Test
    public void businessScheduleChosenByHoursIsKept() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final Activity detail = open(deliveries(main), "10 × Garrafa 18,9 l");
        final Activity courier = open(detail, "Entregar en recepción");
        clickText(courier.getWindow().getDecorView(), "Horario de entrega");
        // Tapping the shown start hour opens a TimePickerDialog; 10:00 is set and confirmed before
        // the hours are added.
        clickText(courier.getWindow().getDecorView(), "08:00");
        final TimePickerDialog picker = dialog(TimePickerDialog.class);
        picker.updateTime(10, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        clickText(courier.getWindow().getDecorView(), L10n.strings().add_time());
        clickText(dialog("Repartiremos en el horario que nos has indicado.").getWindow().getDecorView(),
                L10n.strings().action_got_it());
        back(detail, courier);
        detail.onBackPressed();
        back(main, detail);

        final Activity again = open(open(main, "10 × Garrafa 18,9 l"), "Entregar en recepción");
        clickText(again.getWindow().getDecorView(), "Horario de entrega");
        // Reopening the schedule after the tab is read again must show the saved 10:00, with 13:00
        // still listed beside it.
        await(() -> withText(again.getWindow().getDecorView(), "10:00"));
        assertTrue(texts(again.getWindow().getDecorView()).contains("13:00"));
    }

    @Test
    public void businessScheduleSplitInTwoWaitsForTheAfternoonHours() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final Activity courier = open(open(deliveries(main), "10 × Garrafa 18,9 l"), "Entregar en recepción");
        final View root = courier.getWindow().getDecorView();
        clickText(root, "Horario de entrega");
        clickText(root, "08:00");
        final TimePickerDialog picker = dialog(TimePickerDialog.class);
        picker.updateTime(10, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // With a single range, the add button is enabled once a start hour is set.
        assertTrue(withText(root, L10n.strings().add_time()).isEnabled());

        clickText(root, L10n.strings().half_time());
        // Splitting the schedule in two disables the add button until the afternoon hours are
        // filled in.
        assertFalse(withText(root, L10n.strings().add_time()).isEnabled());
    }

    @Test
    public void deliveriesStoppedThenTheStopCancelled() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View tab = deliveries(main).getWindow().getDecorView();
        final String stop = L10n.strings().summer_move_option_stop_delivery_title();
        final String scheduled = L10n.strings().customer_support_action_scheduled();
        // Before the stop, the tab shows no scheduled action.
        assertFalse(texts(tab).contains(scheduled));
        final Activity stopping = open(main, stop);
        clickText(stopping.getWindow().getDecorView(), L10n.strings().stop_delivery_info_button());
        clickText(stopping.getWindow().getDecorView(), "Pausar un mes");
        clickText(stopping.getWindow().getDecorView(), L10n.strings().request());
        clickText(dialog(L10n.strings().stop_delivery_confirm_title()).getWindow().getDecorView(),
                L10n.strings().confirm());
        back(main, stopping);
        assertEquals("Hemos pausado tus repartos.", toast());
        // After the one-month pause, the tab shows the scheduled action and the paused alert in
        // the next delivery's header.
        await(() -> withText(tab, scheduled));
        // the next delivery's header says it is paused, beside its check
        await(() -> withText(tab, L10n.strings().deliveries_stop_delivery_alert()));

        final Activity stopped = open(main, stop);
        await(() -> withText(stopped.getWindow().getDecorView(), L10n.strings().stop_delivery_requested_title()));
        // With a stop requested, the stop screen's app bar menu offers to cancel it, confirmed in
        // a second dialog.
        click(stopped.findViewById(R.id.app_bar_menu));
        clickText(dialog(L10n.strings().stop_delivery_cancel_action()).getWindow().getDecorView(),
                L10n.strings().stop_delivery_cancel_action());
        clickText(dialog(L10n.strings().stop_delivery_cancel_confirm_title()).getWindow().getDecorView(),
                L10n.strings().stop_delivery_cancel_confirm_cancel());
        back(main, stopped);
        // Cancelling the stop removes the scheduled text from the tab, so await waits for withText
        // to return null.
        await(() -> withText(tab, scheduled) == null ? tab : null);
    }

    @Test
    public void stopWithPendingInvoicesShowsTheDebt() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final Activity stopping = open(deliveries(main), L10n.strings().summer_move_option_stop_delivery_title());
        clickText(stopping.getWindow().getDecorView(), L10n.strings().stop_delivery_info_button());
        // The business contract has pending invoices, so the stop flow shows the debt screen
        // instead of the options.
        await(() -> withText(stopping.getWindow().getDecorView(), L10n.strings().summer_move_has_debt_title()));
    }

    @Test
    public void pastDeliveryRatedFromTheHistoryIsShownAsRated() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Activity history = open(deliveries(main), "Historial de repartos");
        final View screen = history.getWindow().getDecorView();
        clickText(screen, "Martes, 17 de noviembre");
        await(() -> withText(screen, "¿Qué tal fue el reparto?"));
        // one star of five: the app asks what went wrong
        final View stars = find(screen, SurveyStarBar.class::isInstance);
        // Touches land at half the star bar's height; x is a tenth of the width, the middle of the
        // first of five equal stars (each a fifth of the width), so the rating is one star.
        final float y = stars.getHeight() / 2f;
        // A down and an up at the same point make a tap on the custom view, which then asks what
        // went wrong.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() / 10f, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() / 10f, y, 0));
        clickText(screen, "Faltaban productos");
        clickText(screen, "Enviar valoración");
        await(() -> withText(screen, "Ya has valorado este reparto"));
        // Once sent, the rating screen shows the delivery as rated and a thank-you toast.
        assertEquals("¡Gracias por tu valoración!", toast());
    }

    @Test
    public void calendarDayOpensThatDelivery() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View tab = deliveries(main).getWindow().getDecorView();
        // The calendar icon has no text, so it is found by its drawable.
        click(await(() -> withImage(tab, R.drawable.ic_calendar_month_24)));
        final View calendar = dialog(DeliveriesCalendarDialog.class).getWindow().getDecorView();
        // Only days with a past delivery have click listeners, so this picks the clickable "1" and
        // skips any other "1" in the calendar.
        click(await(() -> pastDay(calendar, "1")));
        final Activity delivery = next(main);
        await(() -> withText(delivery.getWindow().getDecorView(), "Martes, 1 de diciembre"));
        // The first of the month's delivery opens, and it was an urgent delivery.
        assertTrue(texts(delivery.getWindow().getDecorView()).contains("Reparto urgente"));
    }

    @Test
    public void autumnModalsActionIsTrackedAndOpensTheChangeOfPlan() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        deliveries(main);
        // The autumn modal is found by its subtitle string, the text that tells it apart from
        // Home's other popups.
        final Dialog modal = dialog(main.getString(R.string.subtitle_autumn));
        click(modal.findViewById(R.id.buttonSummerPrimary));
        final Activity plan = next(main);
        assertEquals(PlanDetailsActivity.class.getName(), plan.getClass().getName());
        // the change of plan of the contract's plan
        await(() -> withText(plan.getWindow().getDecorView(), "10 garrafas cada mes"));
        // Tracking is sent after the tap, so await waits until the backend has recorded at least
        // one call.
        await(() -> reported("2002", "tracking").size() > 0 ? main : null);
        // Exactly one tracking call is expected, with the open value for the primary button.
        assertEquals("[{\"code\":\"showPostSummerModal\",\"value\":\"open\"}]",
                reported("2002", "tracking").toString());
    }

    @Test
    public void autumnModalIsOnlyForTheSelectedContractThatHasIt() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        deliveries(main);
        // settle lets posted work run so a modal that was going to show would be showing; for this
        // contract none does.
        settle();
        assertNull(showing(main.getString(R.string.subtitle_autumn)));
    }

    @Test
    public void autumnModalClosedIsTrackedAndShownOnce() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final View tab = deliveries(main).getWindow().getDecorView();
        final Dialog modal = dialog(main.getString(R.string.subtitle_autumn));
        click(modal.findViewById(R.id.buttonSummerSecondary));
        await(() -> reported("2002", "tracking").size() > 0 ? main : null);
        // The secondary button records the close value.
        assertEquals("[{\"code\":\"showPostSummerModal\",\"value\":\"close\"}]",
                reported("2002", "tracking").toString());

        // Leaving for Home and coming back to the tab must not show the modal again, neither the
        // same dialog nor a new one.
        clickText(tab, L10n.strings().bottom_bar_home());
        deliveries(main);
        assertFalse(modal.isShowing());
        assertNull(showing(main.getString(R.string.subtitle_autumn)));
    }

    @Test
    public void googleReviewAskedByAnUpdateIsReportedAndOpensTheReviewPage() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        final Activity detail = open(deliveries(main), "2 × Garrafa 18,9 l");
        more(detail, "Botella 5 l");
        click(detail.findViewById(R.id.delivery_make_changes_apply));
        // The change summary is bound after the apply tap, so its button is awaited before it is
        // clicked.
        click(await(() -> detail.findViewById(R.id.button)));
        click(detail.findViewById(R.id.delivery_confirm_apply));
        // Confirming the change brings up the review prompt, whose review action opens a page in a
        // browser.
        final Dialog review = dialog(L10n.strings().google_review_message());
        clickText(review.getWindow().getDecorView(), L10n.strings().google_review_action_review());
        final Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page URL is the backend base URL with the API path /api/v4_8/ replaced by
        // /pages/resena-google.
        assertEquals(backend().baseUrl().replace("/api/v4_8/", "/pages/resena-google"), page.getDataString());
        await(() -> reported("2001", "g-business/track").size() > 0 ? main : null);
        // The review answer is reported as DoRating for the contract, and the detail screen
        // finishes.
        assertEquals("[{\"response\":\"DoRating\"}]", reported("2001", "g-business/track").toString());
        assertTrue(detail.isFinishing());
    }

    /** The screen that the text (or the row around it) opens; the one it leaves goes to the background. */
    private static Activity open(Activity from, String text) throws Exception {
        clickText(from.getWindow().getDecorView(), text);
        final Activity screen = next(from);
        // The screen left behind is paused by hand, so the resume that back() later gives it
        // follows a pause, as on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return screen;
    }

    /** The first view on screen that matches. */
    private static View find(View view, Predicate<View> matches) {
        // A view that is not shown ends the search of its branch, so nothing inside a hidden
        // parent is ever returned.
        if (!view.isShown()) return null;
        // Preorder: a parent that matches is returned before its children are looked at.
        if (matches.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The image view on screen that shows this drawable. */
    private static View withImage(View root, int drawable) {
        // Matches by the resource id the drawable was created from, as Robolectric's drawable
        // shadow records it; an ImageView without a drawable never matches.
        return find(root, view -> view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable);
    }

    /** The calendar's day of a past delivery (the one that opens it). */
    private static View pastDay(View calendar, String day) {
        // contentEquals compares the displayed CharSequence, spanned or not, with the day number,
        // and the click-listener check keeps only days that open a delivery.
        return find(calendar, view -> view instanceof TextView && day.contentEquals(((TextView) view).getText())
                && view.hasOnClickListeners());
    }

    /** The product's row on the screen. */
    private static View row(Activity screen, String product) throws Exception {
        // Starts from the product's text and climbs parents until one contains a plus button, the
        // row that holds that product's amount controls.
        View row = await(() -> withText(screen.getWindow().getDecorView(), product));
        while (row.findViewById(R.id.view_amount_plus) == null) row = (View) row.getParent();
        return row;
    }

    private static String amount(Activity screen, String product) throws Exception {
        // The amount is the row's counter text, read as the screen shows it.
        return ((TextView) row(screen, product).findViewById(R.id.view_amount_text)).getText().toString();
    }

    /** A screen comes to the foreground again once the one it opened has finished. */
    private static void back(Activity screen, Activity opened) throws Exception {
        // Waits until the opened screen finishes, which puts the former screen back in front.
        await(() -> opened.isFinishing() ? opened : null);
        // as the system resumes it (its fragments too)
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
    }

    /** The timers' threads still running. */
    private static Set<Thread> timers() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this set holds every
        // live Timer thread in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                .collect(Collectors.toSet());
    }

    /** One less of the product, on its row. */
    private static void less(Activity screen, String product) throws Exception {
        // A single tap on the row's minus, so a loop of taps lowers the amount one unit at a time.
        click(row(screen, product).findViewById(R.id.view_amount_minus));
    }

    /** One more of the product, on its row. */
    private static void more(Activity screen, String product) throws Exception {
        click(row(screen, product).findViewById(R.id.view_amount_plus));
    }

    /** What the app has reported by this method (tracking, g-business/track) for the contract. */
    private static JsonArray reported(String contract, String method) {
        // The backend records each call by contract and method, and this returns the recorded
        // bodies as a JSON array.
        return backend().area(Deliveries.class).recorded(contract, method);
    }

    /** The dialog on screen that shows the text, once it does. */
    private static Dialog dialog(String text) throws InterruptedException {
        // Polls showing() until a dialog with the text is on screen.
        return await(() -> showing(text));
    }

    /** The dialog of this type on screen, once it is. */
    private static <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        // Returns the first showing dialog of that type, cast to it; dismissed dialogs stay in the
        // shadow's list, so isShowing filters them.
        return await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
            }
            return null;
        });
    }

    /** The dialog on screen that shows the text, over others or under them (Home's popups come up too). */
    private static Dialog showing(String text) {
        // Looks at every dialog shown since the start, in the order they came up, and returns the
        // first still showing with the exact text, whether it is on top or not.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    /** The tab as the bottom bar opens it, once its deliveries are shown. */
    private static Activity deliveries(Activity main) throws Exception {
        final View root = main.getWindow().getDecorView();
        // The bottom bar item is tapped by its text, and the next-delivery title shows that the
        // tab's deliveries have loaded.
        clickText(root, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(root, L10n.strings().delivery_normal_next_title()));
        return main;
    }
}
