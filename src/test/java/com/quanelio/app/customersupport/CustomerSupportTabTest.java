/*
 * Tests the customer support tab under Robolectric by logging a customer in and driving the app
 * the way a user would. It covers the contact hub, cleaning and repair requests, support cases,
 * the summer move and delivery stops, each checked against what the backend data gives each
 * customer. The private steps below the tests chain. hub taps the bottom bar and waits until the
 * support fragment shows a text and has no task of its own running. cases, summerMove and
 * firstDeliveryCase all start from hub, and changeAddress, newAddress and stay walk the summer
 * move screens in the order the app presents them. Screens that open new activities are reached
 * through next, and the links inside web pages go straight to the WebView's client.
 */
package com.quanelio.app.customersupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.customersupport.data.SummerMove;
import com.quanelio.app.customersupport.ui.incidence.IncidenceFirstFragment;
import com.quanelio.app.customersupport.ui.incidence.IncidenceListFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryChangeDayFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonChatFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryNotReceivedFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract.NewIncidencePlanContractFormFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract.NewIncidencePlanContractFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportMessageActivity;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveActivity;
import com.quanelio.app.web.WebActivity;
import com.quanelio.core.time.DateFormats;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.List;

import backend.Backend;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.start;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.type;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer support tab ("At. cliente") and what it leads to, against the backend stand-in: the hub with the
 * contact channels (also before login), cleaning and repair requests, support cases and the summer move.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportTabTest extends FromTheBackendsData {

    /**
     * The number both the hub's call action and the repair page's call link must dial, as a tel:
     * URI.
     */
    private static final String PHONE = "900 100 200";

    @Test
    public void hubOpensEachContactChannel() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View hub = hub(main, L10n.strings().customer_support_action_call());
        // Passing the list of texts as the assertion message shows what the hub did contain when
        // the check fails.
        assertTrue(texts(hub).toString(), texts(hub).containsAll(List.of("De lunes a viernes, de 8:00 a 20:00",
                L10n.strings().customer_support_action_faq(), L10n.strings().customer_support_incidence(),
                L10n.strings().customer_support_action_compose_message(), "clientes@quanelio.example",
                L10n.strings().customer_support_action_request_cleaning(), L10n.strings().stop_delivery_title())));

        clickText(hub, L10n.strings().customer_support_action_call());
        // The call action goes through the system chooser, so the dial intent is the one wrapped
        // inside it.
        final Intent dial = chosen(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());

        clickText(hub, L10n.strings().customer_support_action_email());
        final Intent email = chosen(main);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The address goes in EXTRA_EMAIL as a one-element array, not as a single string.
        assertArrayEquals(new String[]{"clientes@quanelio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        clickText(hub, L10n.strings().customer_support_action_faq());
        assertEquals(page("faqs"), pageShown(next(main)));
        // the chatbot's "how can we help" card
        assertTrue(texts(hub).contains(L10n.strings().customer_support_chat_help_title()));
        // The chatbot card's button is the first view with id button that findViewById finds under
        // the hub.
        click(hub.findViewById(R.id.button));
        assertEquals(page("chatbot"), pageShown(next(main)));

        // the message form is the authenticated page: the activity posts the credentials to it
        clickText(hub, L10n.strings().customer_support_action_compose_message());
        final Activity messages = next(main);
        assertTrue(messages instanceof CustomerSupportMessageActivity);
        await(() -> find(messages.getWindow().getDecorView(), WebView.class));
        // The URL is checked in the arg.Url extra of the activity's intent, not in the WebView's
        // last loaded URL.
        assertEquals(page("messages"), messages.getIntent().getStringExtra("arg.Url"));
        assertFalse(messages.isFinishing());
    }

    @Test
    public void hubBeforeLoginOffersTheFrequentQuestions() throws Exception {
        // The app starts logged out, so the support entry is the app bar action on the login
        // fragment.
        final FragmentActivity auth = start();
        click(await(() -> fragment(auth, LogInFragment.class)), R.id.app_bar_customer_support);
        final Activity support = next(auth);
        assertTrue(support instanceof CustomerSupportActivity);
        // Waits for the FAQ entry and then returns the whole decor view, so the next checks read
        // every text on the screen.
        final View hub = await(() -> withText(support.getWindow().getDecorView(),
                L10n.strings().customer_support_action_faq()) != null ? support.getWindow().getDecorView() : null);
        // Without a login, the hub offers neither the phone call nor support cases.
        assertFalse(texts(hub).contains(L10n.strings().customer_support_action_call()));
        assertFalse(texts(hub).contains(L10n.strings().customer_support_incidence()));

        clickText(hub, L10n.strings().customer_support_action_faq());
        assertEquals(page("faqs"), pageShown(next(support)));
    }

    @Test
    public void cleaningIsRequestedOnceThenShownAsRequested() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View hub = hub(main, L10n.strings().customer_support_action_request_cleaning());

        clickText(hub, L10n.strings().customer_support_action_request_cleaning());
        final Dialog confirm = dialogWith("Un técnico higienizará tu dispensador en tu próximo reparto.");
        clickText(confirm.getWindow().getDecorView(), L10n.strings().request());
        final Dialog answer = dialogWith("Hemos recibido tu solicitud. Higienizaremos tu dispensador en tu próximo reparto.");
        clickText(answer.getWindow().getDecorView(), L10n.strings().ok());

        // contact-info now says it is pending: the hub shows it requested and asks for no second one
        await(() -> texts(hub).contains(L10n.strings().customer_support_action_scheduled()) ? hub : null);
        // The number of dialogs shown so far is counted before the second tap. An equal count
        // afterwards means the tap opened no new confirmation.
        final int dialogs = ShadowDialog.getShownDialogs().size();
        clickText(hub, L10n.strings().customer_support_action_request_cleaning());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void repairFaqPageLinksCallOrAskForTheRepair() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View hub = hub(main, L10n.strings().customer_support_action_request_repair());
        clickText(hub, L10n.strings().customer_support_action_request_repair());
        final Activity faq = next(main);
        final WebView page = await(() -> find(faq.getWindow().getDecorView(), WebView.class));
        // The repair action opens a web page for this customer, unlike the customer in the test
        // without a repair page.
        assertEquals(page("repair-faq"), shadowOf(page).getLastLoadedUrl());

        // the page's links, as its WebViewClient gets them
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "aquaserviceinternal://support_call_now"));
        // settle runs the work the link posted, so the chooser has been started before chosen
        // looks for it.
        settle();
        assertEquals("tel:" + PHONE, chosen(faq).getDataString());

        // Only what follows is checked here: the confirmation dialog must appear. The return value
        // is not asserted.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "aquaserviceinternal://support_request_repair");
        settle();
        final Dialog confirm = dialogWith("Un técnico revisará tu dispensador en un plazo de 72 horas.");
        clickText(confirm.getWindow().getDecorView(), L10n.strings().request());
        final Dialog answer = dialogWith("Hemos recibido tu solicitud. Un técnico te llamará para concertar la visita.");
        clickText(answer.getWindow().getDecorView(), L10n.strings().ok());
        // OK on the answer closes the FAQ screen.
        await(() -> faq.isFinishing() ? faq : null);

        // back on the tab, the next contact-info shows the repair requested
        clickText(main.getWindow().getDecorView(), L10n.strings().bottom_bar_home());
        hub(main, L10n.strings().customer_support_action_scheduled());
    }

    @Test
    public void withoutChatNorRepairPageHelpCenterAndRepairDialog() throws Exception {
        // This customer's contact info has no FAQ or chat, so the hub offers the help center
        // instead.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        final View hub = hub(main, L10n.strings().customer_support_action_help_center());
        assertFalse(texts(hub).contains(L10n.strings().customer_support_action_faq()));
        clickText(hub, L10n.strings().customer_support_action_help_center());
        assertEquals(page("help-center"), pageShown(next(main)));

        // Without a repair page, the repair action goes straight to the confirmation dialog.
        clickText(hub, L10n.strings().customer_support_action_request_repair());
        final Dialog confirm = dialogWith("Un técnico revisará tu dispensador en un plazo de 72 horas.");
        clickText(confirm.getWindow().getDecorView(), L10n.strings().request());
        dialogWith("Hemos recibido tu solicitud. Un técnico te llamará para concertar la visita.");
    }

    @Test
    public void firstCaseChangesTheDeliveryDayAndShowsInTheList() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // Uses the customer with no cases yet, since firstDeliveryCase expects the first-time
        // screen.
        final FragmentActivity newCase = firstDeliveryCase(main, "Quiero cambiar el día de entrega");

        final Fragment changeDay = await(() -> fragment(newCase, NewIncidenceDeliveryChangeDayFragment.class));
        assertTrue(texts(changeDay.requireView()).containsAll(List.of("Martes 15 de diciembre", L10n.strings().send())));
        // The send button starts disabled because the message is empty; "empty" is only the
        // failure message.
        assertFalse("empty", changeDay.requireView().findViewById(R.id.button).isEnabled());
        type(changeDay, R.id.editTextMessage, "Prefiero que vengáis los jueves");
        click(changeDay, R.id.button);
        // thread waits until the chat has bubbles, so the sent text and the automatic reply are
        // both read.
        final List<String> thread = thread(newCase);
        assertTrue(thread.toString(), thread.containsAll(List.of("Cambiar el día de entrega",
                "Prefiero que vengáis los jueves", "Hemos recibido tu incidencia. Un agente la revisará enseguida.")));

        // back to the hub and the cases again: the list holds the new case, its thread opens
        newCase.onBackPressed();
        assertTrue(newCase.isFinishing());
        // Now that a case exists, cases opens on the list rather than the first-time screen.
        final FragmentActivity list = cases(main);
        final Fragment listed = await(() -> fragment(list, IncidenceListFragment.class));
        assertTrue(texts(listed.requireView()).contains(L10n.strings().incidence_list_finished()));
        // Tapping the case's message in the list opens its thread in the same activity.
        clickText(listed.requireView(), "Prefiero que vengáis los jueves");
        assertTrue(thread(list).contains("Prefiero que vengáis los jueves"));
    }

    @Test
    public void deliveryNotReceivedRefusesAnEmptyDescription() throws Exception {
        final FragmentActivity newCase = firstDeliveryCase(firstLogin("12345678Z", "600111222", "1234"),
                "No he recibido mi pedido");

        final Fragment message = await(() -> fragment(newCase, NewIncidenceDeliveryNotReceivedFragment.class));
        type(message, R.id.editTextMessage, "Nadie vino el martes");
        // The message is cleared after typing, so the button must follow the text as it changes
        // and not only its first state.
        type(message, R.id.editTextMessage, "");
        assertFalse("empty", message.requireView().findViewById(R.id.button).isEnabled());
        type(message, R.id.editTextMessage, "Nadie vino el martes");
        click(message, R.id.button);
        assertTrue(thread(newCase).containsAll(List.of("Pedido no recibido", "Nadie vino el martes")));
    }

    @Test
    public void planCaseFromTheListSendsTheNewAddress() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        final FragmentActivity cases = cases(main);
        final Fragment list = await(() -> fragment(cases, IncidenceListFragment.class));
        // This customer already has a case, so the list shows directly and the new case starts
        // from its action.
        assertTrue(texts(list.requireView()).contains("¿Podéis venir los jueves?"));
        clickText(list.requireView(), L10n.strings().customer_support_title_new_incidence());
        final FragmentActivity newCase = (FragmentActivity) next(cases);
        final Fragment category = await(() -> fragment(newCase, NewIncidenceFragment.class));
        // The category is picked first, then confirmed with the shared button.
        click(category, R.id.button_plan_contract);
        click(category, R.id.button);
        final Fragment choice = await(() -> fragment(newCase, NewIncidencePlanContractFragment.class));
        clickText(choice.requireView(), "Cambiar la dirección de entrega");
        click(choice, R.id.button);

        final Fragment form = await(() -> fragment(newCase, NewIncidencePlanContractFormFragment.class));
        assertTrue(texts(form.requireView()).containsAll(List.of(L10n.strings().postal_code(), L10n.strings().province())));
        // The five fields are filled in the order the sent message joins them.
        type(form, R.id.input_dirnum, "Calle Serrano 5");
        type(form, R.id.input_doornum, "2º B");
        type(form, R.id.input_postalcode, "28001");
        type(form, R.id.input_loc, "Madrid");
        type(form, R.id.input_province, "Madrid");
        click(form, R.id.button);
        // The thread shows the address as street and number, door, postal code, locality and
        // province, joined by ", ".
        assertTrue(thread(newCase).contains("Calle Serrano 5, 2º B, 28001, Madrid, Madrid"));
    }

    @Test
    public void summerMoveToANewAddressIsRequestedAndShownAsRequested() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity move = summerMove(main);
        final View screen = changeAddress(move);
        clickText(screen, L10n.strings().summer_move_existing_address_add_new_action());
        newAddress(screen, "Avenida de Maisonnave");

        // The choice of what is taken along comes before the dates of the stay.
        clickText(screen, "Me llevo mi dispensador");
        clickText(screen, L10n.strings().next());
        final YearMonth month = stay(screen);

        // the route's dates from the 5th: the first one is chosen
        final LocalDate firstRoute = month.atDay(5).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
        await(() -> withText(screen, DateFormats.FullDateWithYear.format(firstRoute)));
        clickText(screen, L10n.strings().next());
        // The summary joins street, number, postal code, locality and province; newAddress types
        // "12", "03001" and "Alicante".
        await(() -> withText(screen, "Avenida de Maisonnave, 12, 03001, Alicante, Alicante"));
        clickText(screen, L10n.strings().request());
        final Dialog confirm = dialogWith(L10n.strings().summer_move_resume_confirmation_title());
        clickText(confirm.getWindow().getDecorView(), L10n.strings().request());
        await(() -> move.isFinishing() ? move : null);

        // the next reads: the hub shows it requested, the summer move is active until its end
        clickText(main.getWindow().getDecorView(), L10n.strings().bottom_bar_home());
        // Going back through Home reopens the hub, which now shows the move as requested.
        hub(main, L10n.strings().customer_support_action_scheduled());
        final FragmentActivity again = summerMove(main);
        // The active-until text carries the stay's last day, the 20th, in SummerMove's short date
        // format.
        await(() -> withText(again.getWindow().getDecorView(), L10n.strings().summer_move_option_active_until(
                month.atDay(20).format(SummerMove.Companion.getShortDateFormat()))));
    }

    @Test
    public void summerMoveToAnExistingAddressWithoutRouteGoesToTheSummary() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View screen = changeAddress(summerMove(main));
        // An address the customer already has skips the postal code and street forms entirely.
        clickText(screen, "Carrer del Mar 3, Platja d'Aro");
        clickText(screen, L10n.strings().action_continue());
        clickText(screen, "Solo botellas pequeñas");
        clickText(screen, L10n.strings().next());
        stay(screen);
        // no route serves 17250: no delivery date to choose, the summary comes next
        await(() -> withText(screen, L10n.strings().summer_move_resume_new_address()));
        assertTrue(texts(screen).contains("Carrer del Mar 3, Platja d'Aro"));
        assertFalse(texts(screen).contains(L10n.strings().new_delivery_date()));
    }

    @Test
    public void summerMoveAddressNotServedShowsValidationFailed() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final View screen = changeAddress(summerMove(main));
        clickText(screen, L10n.strings().summer_move_existing_address_add_new_action());
        // a postal code the service doesn't reach, then one it does
        typeHint(screen, L10n.strings().summer_move_change_address_hint(), "08001");
        clickText(screen, L10n.strings().summer_move_change_address_validate_action());
        await(() -> withText(screen, L10n.strings().summer_move_change_address_error_not_available()));
        newAddress(screen, "Calle Inventada");
        // A served postal code gets past the first check, but the full address is then rejected
        // with the validation-failed title.
        await(() -> withText(screen, L10n.strings().summer_move_address_validate_failed_title()));
    }

    @Test
    public void summerMoveWithDebtShowsTheDebtScreen() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final FragmentActivity move = summerMove(main);
        // the first screen of the new design, once summer-move is read
        click(await(() -> move.findViewById(R.id.button).hasOnClickListeners() ? move.findViewById(R.id.button) : null));
        await(() -> withText(move.getWindow().getDecorView(), L10n.strings().summer_move_has_debt_title()));
    }

    @Test
    public void stopFromTheHubOffersTheContractsPauses() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        // For this customer the stop entry opens the delivery stop screen, while the other
        // customer's opens the summer move.
        clickText(hub(main, L10n.strings().stop_delivery_title()), L10n.strings().stop_delivery_title());
        final Activity stopping = next(main);
        clickText(stopping.getWindow().getDecorView(), L10n.strings().stop_delivery_info_button());
        await(() -> withText(stopping.getWindow().getDecorView(), "Pausar un mes"));
    }

    // steps

    /** The support tab, once it shows the given text from its contact info and reads it no more (taps count). */
    private static View hub(Activity main, String text) throws Exception {
        // Every call taps the tab again, so a text that shows only after a fresh read can be
        // waited for.
        clickText(main.getWindow().getDecorView(), L10n.strings().bottom_bar_customer_support());
        return await(() -> {
            final CustomerSupportFragment hub = fragment((FragmentActivity) main, CustomerSupportFragment.class);
            // The checks run in this order so requireView is only called on a fragment that
            // exists. Null is returned until the text shows and hub.rxTask() no longer holds the
            // hub's task.
            return hub != null && withText(hub.requireView(), text) != null && !hub.rxTask().containsTask(hub)
                    ? hub.requireView() : null;
        });
    }

    private static FragmentActivity cases(Activity main) throws Exception {
        // The hub must show the cases entry before it is tapped, and the cases screen is the next
        // activity started from main.
        clickText(hub(main, L10n.strings().customer_support_incidence()), L10n.strings().customer_support_incidence());
        return (FragmentActivity) next(main);
    }

    /** The customer's first case (no case yet: the first-time screen), a delivery case of this kind. */
    private static FragmentActivity firstDeliveryCase(Activity main, String kind) throws Exception {
        final FragmentActivity cases = cases(main);
        clickText(await(() -> fragment(cases, IncidenceFirstFragment.class)).requireView(),
                L10n.strings().customer_support_title_new_incidence());
        final FragmentActivity newCase = (FragmentActivity) next(cases);
        final Fragment category = await(() -> fragment(newCase, NewIncidenceFragment.class));
        // Each step is a choice followed by the shared button. First the delivery category, then
        // the kind of delivery case.
        clickText(category.requireView(), "Entregas");
        click(category, R.id.button);
        final Fragment delivery = await(() -> fragment(newCase, NewIncidenceDeliveryFragment.class));
        clickText(delivery.requireView(), kind);
        click(delivery, R.id.button);
        return newCase;
    }

    /** The texts of the case's thread, once it shows. */
    private static List<String> thread(FragmentActivity activity) throws Exception {
        final Fragment chat = await(() -> {
            final Fragment f = fragment(activity, NewIncidenceDeliveryCommonChatFragment.class);
            // The thread counts as shown only once its chat wrapper has at least one child, so an
            // empty thread is never read.
            return f != null && ((ViewGroup) f.requireView().findViewById(R.id.chat_wrapper)).getChildCount() > 0
                    ? f : null;
        });
        return texts(chat.requireView());
    }

    /** The summer move, from the hub. */
    private static FragmentActivity summerMove(Activity main) throws Exception {
        clickText(hub(main, L10n.strings().stop_delivery_title()), L10n.strings().stop_delivery_title());
        final Activity move = next(main);
        // For this customer the stop entry must open the summer move; any other screen fails here.
        assertTrue(move instanceof SummerMoveActivity);
        return (FragmentActivity) move;
    }

    /** The change of address chosen on the option list (its button shows once summer-move is read). */
    private static View changeAddress(FragmentActivity move) throws Exception {
        final View screen = move.getWindow().getDecorView();
        // The option list is only tapped once Continue shows, meaning the summer move data has
        // been read.
        await(() -> withText(screen, L10n.strings().action_continue()));
        clickText(screen, L10n.strings().summer_move_option_change_address_title());
        clickText(screen, L10n.strings().action_continue());
        return screen;
    }

    /** A new address at a postal code of Alicante: the postal code, the access type, then the street. */
    private static void newAddress(View screen, String street) throws Exception {
        // The postal code is checked before the rest of the form shows. Then "next" and the
        // ground-floor access type lead to the street fields.
        typeHint(screen, L10n.strings().summer_move_change_address_hint(), "03001");
        clickText(screen, L10n.strings().summer_move_change_address_validate_action());
        clickText(screen, L10n.strings().summer_move_change_address_next_action());
        clickText(screen, L10n.strings().summer_move_access_type_ground_floor());
        clickText(screen, L10n.strings().next());
        typeHint(screen, L10n.strings().summer_move_add_new_address_street_hint(), street);
        typeHint(screen, L10n.strings().summer_move_add_new_address_number_hint(), "12");
        typeHint(screen, L10n.strings().summer_move_add_new_address_locality_hint(), "Alicante");
        clickText(screen, L10n.strings().summer_move_change_address_validate_action());
    }

    /** The stay picked on the calendar, from the 5th to the 20th of next month; returns that month. */
    private static YearMonth stay(View screen) throws Exception {
        // The calendar opens on the current month, and its title's parent is the bar with the
        // month navigation.
        final View title = await(() -> withText(screen, DateFormats.MonthWithYear.format(YearMonth.now())));
        final ViewGroup monthBar = (ViewGroup) title.getParent();
        // The bar's last child moves the calendar to the next month, so the 5th and 20th picked
        // next fall in it.
        click(monthBar.getChildAt(monthBar.getChildCount() - 1));
        clickText(screen, "5");
        clickText(screen, "20");
        clickText(screen, L10n.strings().next());
        // The month returned is recomputed from the clock the same way, so it matches the month
        // that was shown.
        return YearMonth.now().plusMonths(1);
    }

    private static void typeHint(View screen, String hint, String text) throws Exception {
        final EditText input = await(() -> withHint(screen, hint));
        // The field is focused before its text is set, and settle then runs whatever the change
        // posts.
        input.requestFocus();
        input.setText(text);
        settle();
    }

    private static EditText withHint(View view, String hint) {
        // Hidden views and their children are skipped, so a field with the same hint on a screen
        // not shown is never matched.
        if (!view.isShown()) return null;
        // contentEquals compares the hint as a CharSequence, so a styled hint with the same
        // characters matches. The search is depth first and returns the first match.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final EditText found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Unlike withHint, this looks at every view whether shown or not, and returns the first
        // match depth first.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page a WebActivity the app started loads. */
    private static String pageShown(Activity web) throws Exception {
        assertTrue(web instanceof WebActivity);
        // The WebView may be added after the activity starts, so it is awaited. The URL returned
        // is the last one it was asked to load.
        final WebView view = await(() -> find(web.getWindow().getDecorView(), WebView.class));
        return shadowOf(view).getLastLoadedUrl();
    }

    /** The intent the app offered the system's app chooser for. */
    private static Intent chosen(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call checks the next activity started.
        final Intent chooser = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A page of the backend stand-in, as the data names it ("{host}/pages/..."). */
    private static String page(String name) {
        // Page URLs are the base URL with Backend.PREFIX replaced by "/pages/" and the name.
        return backend().baseUrl().replace(Backend.PREFIX, "/pages/" + name);
    }
}
