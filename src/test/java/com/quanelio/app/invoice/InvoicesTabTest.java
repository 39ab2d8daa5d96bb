/*
 * Exercises the Invoices tab end to end under Robolectric. Each test logs in, switches tabs with
 * the bottom bar, then checks the summary, the invoice list, an invoice's details and PDF, and the
 * payment flow through the texts shown and the intents started. The backend is started once for
 * the class, and FileProvider's static cache is cleared before and after each test so no test
 * reuses another's data folder. invoices and invoiceDetails navigate, while showing, shown and
 * loadedUrl return null until ready so await can retry them. comeBackTo replays the pause and
 * resume of returning to a screen, and euro formats amounts with the app's own formatter so
 * expected strings match exactly.
 */
package com.quanelio.app.invoice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.account.ui.account.plan.PlanDetailsActivity;
import com.quanelio.app.aquamigo.ui.AquamigoActivityOldDesign;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailDetailsFragment;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailListFragment;
import com.quanelio.app.invoice.ui.pay.InvoicePaymentWebActivity;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectPayMethodFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment;
import com.quanelio.app.invoice.ui.pdf.InvoicePdfActivity;
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment;
import com.quanelio.app.web.WebActivity;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.threeten.bp.LocalDate;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.Invoices;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * The Invoices tab ("Facturas") from the login: the summary of the contract's invoices, the list, an invoice's
 * details and PDF, and paying the pending invoices on the billing service's page (a stand-in that only the test pays).
 * Ana's 1001 has one pending invoice and Bizum offered; Bruno's 2001 (several contracts) pays his by card.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTabTest {

    @BeforeClass
    public static void startBackend() {
        // Calling backend() once before any test makes the shared backend available for the whole
        // class. Its return value is not needed here.
        backend();
    }

    /** FileProvider keeps its roots for the process, and each test has a data folder of its own: none is kept over. */
    @Before
    @After
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void summaryShowsPendingAmountLatestInvoiceAndChangePlan() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // The summary is used only once its pending title reads for one invoice, meaning the
        // contract's data has arrived.
        final Fragment summary = invoices(main, L10n.plurals().invoice_summary_pending_title(1));

        final List<String> texts = texts(summary.requireView());
        // The total uses euro, which formats through PriceUtil just as the screen does, so
        // separators and the currency sign match.
        assertTrue(texts.toString(), texts.contains(L10n.strings().pending_invoices_total_price(euro("23.40"))));
        assertTrue(texts.toString(), texts.contains(L10n.plurals().invoice_summary_latest_invoice_title(1)));
        assertTrue(texts.toString(), texts.containsAll(List.of("Factura de noviembre", "Pendiente de pago")));
        clickText(summary.requireView(), L10n.strings().invoice_details_change_plan_button());
        // assertOpened awaits the next started activity and compares its class name, so the plan
        // button must start PlanDetailsActivity.
        assertOpened(main, PlanDetailsActivity.class);
    }

    @Test
    public void seeMoreListsTheInvoicesWithTheConsumptionChart() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Fragment summary = invoices(main, "Factura de noviembre");
        // The see-more row may hold no text, so it is found by structure rather than clicked by
        // its label.
        click(seeMore(summary.requireView().findViewById(R.id.content)));

        final FragmentActivity details = (FragmentActivity) next(main);
        final Fragment list = await(() -> fragment(details, InvoiceDetailListFragment.class));
        // The section title in its plural form for 3 is awaited, so the list has loaded all three
        // invoices before its texts are read.
        final List<String> texts = await(() -> showing(list.requireView(), L10n.plurals().invoice_detail_list_section_title(3)));
        assertTrue(texts.toString(), texts.containsAll(List.of("Factura de noviembre", "PENDIENTE",
                L10n.strings().invoice_detail_list_evolution_section_title(), "2026", "30 sept", "30 nov",
                L10n.strings().invoice_detail_list_evolution_legend_aqua(),
                L10n.strings().invoice_detail_list_evolution_legend_discount())));
        // the older ones further down
        final RecyclerView recycler = list.requireView().findViewById(R.id.recycler_view);
        // Only bound rows have views, so the list jumps to its last item to bind the older
        // invoices.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> showing(list.requireView(), "Factura de septiembre")).containsAll(List.of(
                "Factura de octubre", "PAGADA")));
    }

    @Test
    public void invoiceDetailsShowItsBreakdownDeliveryPaymentBillingAndOpenTheirLinks() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity activity = invoiceDetails(main);
        final View details = await(() -> fragment(activity, InvoiceDetailDetailsFragment.class)).requireView();
        // The title carries the invoice's date formatted with DateFormats.FullDayMonthYear, and it
        // is awaited before the details are expanded.
        await(() -> showing(details, L10n.strings().invoice_details_screen_title(
                DateFormats.FullDayMonthYear.format(LocalDate.of(2026, 11, 30)))));
        // The breakdown, delivery, payment and billing texts are read only after the see-more
        // section is expanded.
        clickText(details, L10n.strings().invoice_details_see_more());

        final List<String> texts = texts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("4 uds.\nGarrafa de agua 18,9 l", "Garrafas de 18,9 l",
                L10n.strings().invoice_sustainability_bottles_price_unit("0,90€"),
                "18,00 €", "IVA 10 %", "Domiciliación bancaria", "ES91 2100 0418 4502 0005 1332", "1001||08",
                "AL-55120 - 4 garrafas entregadas el 12/11/26", "Ana Pérez", "12345678Z", "Invita a un amigo",
                L10n.strings().invoice_details_pending(euro("23.40")))));
        click(details.findViewById(R.id.app_bar_faq));
        final Activity faq = next(activity);
        assertTrue(faq instanceof WebActivity);
        // The help page's URL is derived by swapping the API path in the base URL for the page
        // path.
        assertEquals(backend().baseUrl().replace("/api/v4_8/", "/pages/ayuda-facturas"), await(() -> loadedUrl(faq)));
        // getNextStartedActivity consumes the intent it returns, so the two assertOpened calls
        // each check the start caused by their own click.
        click(details.findViewById(R.id.continueButton));
        assertOpened(activity, AquamigoActivityOldDesign.class);
        clickText(details, L10n.strings().invoice_details_change_plan_button());
        assertOpened(activity, PlanDetailsActivity.class);
    }

    @Test
    public void invoicePdfIsDownloadedShownAndSharedAsItsFile() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity details = invoiceDetails(main);
        final View detailsView = await(() -> fragment(details, InvoiceDetailDetailsFragment.class)).requireView();
        // The download button is awaited until it is shown, not merely inflated.
        click(await(() -> shown(detailsView.findViewById(R.id.download))));

        final Activity pdf = next(details);
        assertTrue(pdf instanceof InvoicePdfActivity);
        final View share = await(() -> shown(pdf.findViewById(R.id.app_bar_share)));
        final List<String> texts = texts(pdf.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Factura de noviembre", "Pagar ahora")));
        click(share);

        // Sharing starts a chooser that wraps the actual send intent in EXTRA_INTENT.
        final Intent chooser = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must point at the FileProvider's downloads root, ending in the same file
        // name kept on disk.
        assertEquals("content://com.quanelio.fileprovider/downloads/" + uri.getLastPathSegment(), uri.toString());
        // the file kept is the PDF the backend serves for this invoice
        final File kept = new File(new File(pdf.getCacheDir(), "downloads"), uri.getLastPathSegment());
        // US-ASCII decoding is enough to check the PDF header and a literal string in the file.
        final String content = new String(Files.readAllBytes(kept.toPath()), StandardCharsets.US_ASCII);
        // The bytes must start with the PDF magic and contain this invoice's number.
        assertTrue(content, content.startsWith("%PDF") && content.contains("(Factura FA-1001-2611)"));
    }

    @Test
    public void payingByCardOnTheBillingPageShowsTheInvoicePaid() throws Exception {
        // This customer has several contracts, and the fourth argument picks the one paid by card.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        final Fragment summary = invoices(main, L10n.strings().pending_invoices_total_price(euro("12.60")));
        click(summary.requireView().findViewById(R.id.pay_now_button));

        final FragmentActivity pay = (FragmentActivity) next(main);
        final Fragment selection = await(() -> fragment(pay, InvoiceSelectionFragment.class));
        // The submit label carries the selected total. With card as the only method, submitting
        // goes straight to the payment page.
        clickText(selection.requireView(), L10n.strings().invoice_pay_select_submit(euro("12.60")));
        final Activity page = next(pay);
        final String url = await(() -> loadedUrl(page));
        // The page must be the payment web screen, and its URL must be a card-payment page.
        assertTrue(url, page instanceof InvoicePaymentWebActivity && url.contains("/pages/pago-redsys/"));
        // The ticket is the URL's last path segment, so ".../pages/pago-redsys/abc" completes
        // ticket "abc" on the backend. Only after that is the page closed.
        backend().area(Invoices.class).completePayment(url.substring(url.lastIndexOf('/') + 1));
        click(page.findViewById(R.id.app_bar_back));

        // back on the summary, the app asks about the ticket: the invoice is paid, the latest two are shown
        comeBackTo(main);
        // The summary's latest-invoices title for two, together with the paid status and no
        // pending title, shows that the payment was taken into account.
        final List<String> texts = await(() -> showing(summary.requireView(),
                L10n.plurals().invoice_summary_latest_invoice_title(2)));
        assertFalse(texts.toString(), texts.contains(L10n.plurals().invoice_summary_pending_title(1)));
        assertFalse(texts.toString(), texts.contains("Pendiente de pago"));
        assertTrue(texts.toString(), texts.contains("Pagada"));
        // The double-charge notice is HTML, so it is rendered with HtmlUtils.fromHtml and compared
        // as the plain text a TextView shows.
        assertTrue(texts.toString(), texts.contains(HtmlUtils.fromHtml(L10n.strings().invoice_summary_double_charge_html(
                euro("25.20"), DateFormats.DayMonth.format(LocalDate.of(2026, 11, 30)),
                DateFormats.DayMonth.format(LocalDate.of(2026, 10, 31)))).toString()));
    }

    @Test
    public void withBizumTheUserChoosesTheMethodAndAnUnpaidTicketLeavesTheInvoicePending() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final Fragment summary = invoices(main, L10n.plurals().invoice_summary_pending_title(1));
        click(summary.requireView().findViewById(R.id.pay_now_button));

        final FragmentActivity pay = (FragmentActivity) next(main);
        final Fragment selection = await(() -> fragment(pay, InvoiceSelectionFragment.class));
        clickText(selection.requireView(), L10n.strings().invoice_pay_select_submit(euro("23.40")));
        // With more than one payment method offered, submitting the selection opens the
        // method-choice screen instead of a payment page.
        final Fragment method = await(() -> fragment(pay, InvoiceSelectPayMethodFragment.class));
        assertTrue(texts(method.requireView()).contains(L10n.strings().invoice_details_pending_pay_now()));
        clickText(method.requireView(), "Bizum");
        final Activity page = next(pay);
        assertTrue(await(() -> loadedUrl(page)).contains("/pages/pago-bizum/"));
        // Before the payment page loads, the ticket is stored in the invoicependingticket
        // preferences so the app can check it on return.
        assertTrue(main.getSharedPreferences("invoicependingticket", 0).contains("ticket"));
        click(page.findViewById(R.id.app_bar_back));

        comeBackTo(main);
        // Once the resumed app has dealt with the ticket, the key is gone. The ticket was never
        // paid, so the invoice and its total stay pending.
        await(() -> main.getSharedPreferences("invoicependingticket", 0).contains("ticket") ? null : main);
        final List<String> texts = await(() -> showing(summary.requireView(), L10n.plurals().invoice_summary_pending_title(1)));
        assertTrue(texts.toString(), texts.contains(L10n.strings().pending_invoices_total_price(euro("23.40"))));
    }

    @Test
    public void payingOneInvoiceWithNoneSelectedIsRefused() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final FragmentActivity details = invoiceDetails(main);
        final View detailsView = await(() -> fragment(details, InvoiceDetailDetailsFragment.class)).requireView();
        click(await(() -> {
            // The pending container is null until the details are rendered, so its pay button is
            // looked up inside it only when the container exists.
            final View pending = detailsView.findViewById(R.id.pending_container);
            return pending == null ? null : shown(pending.findViewById(R.id.button));
        }));

        final FragmentActivity pay = (FragmentActivity) next(details);
        final View selection = await(() -> fragment(pay, InvoiceSelectionFragment.class)).requireView();
        // The selection opens with the invoice already selected, giving a count of one.
        await(() -> showing(selection, L10n.plurals().selected_invoices_count(1)));
        // Tapping the only invoice deselects it, so the count drops to zero and the submit label
        // shows a zero amount.
        clickText(selection, "Factura de noviembre");
        await(() -> showing(selection, L10n.plurals().selected_invoices_count(0)));
        final View submit = selection.findViewById(R.id.submit);
        assertEquals(L10n.strings().invoice_pay_select_submit(euro("0")), ((android.widget.TextView) submit).getText().toString());
        // The button's parent is disabled, which refuses a payment with nothing selected.
        assertFalse(((View) submit.getParent()).isEnabled());
    }

    /** The Invoices tab of the main screen, once its summary shows the text. */
    private static Fragment invoices(Activity main, String text) throws Exception {
        // The tab is switched by the bottom bar's label, as a user does.
        clickText(main.findViewById(R.id.bottom_bar), L10n.strings().bottom_bar_invoices());
        // The summary fragment and then the wanted text are awaited, because the tab and its data
        // both appear later.
        final Fragment summary = await(() -> fragment((FragmentActivity) main, InvoiceSummaryFragment.class));
        await(() -> showing(summary.requireView(), text));
        return summary;
    }

    /** The details of the latest invoice, opened from the summary. */
    private static FragmentActivity invoiceDetails(Activity main) throws Exception {
        final Fragment summary = invoices(main, "Factura de noviembre");
        // The summary's button opens the details of the latest invoice in a new activity.
        click(summary.requireView().findViewById(R.id.button));
        return (FragmentActivity) next(main);
    }

    /** The "see more" row of the summary: the one row clicked as a whole (its layout may hold no text). */
    private static View seeMore(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            final View child = content.getChildAt(i);
            // Returns the first clickable child that is not a view group with children, so a
            // clickable leaf or an empty group matches.
            if (child.hasOnClickListeners() && !(child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0)) {
                return child;
            }
        }
        // Fails the test when no child qualifies, instead of clicking nothing.
        throw new AssertionError("no see more row");
    }

    /** The screen's texts once it shows this one. */
    private static List<String> showing(View root, String text) {
        final List<String> texts = texts(root);
        // Returning null while the text is absent makes this usable as an await condition.
        return texts.contains(text) ? texts : null;
    }

    private static View shown(View view) {
        // A missing or hidden view gives null, so await keeps polling until it is on screen.
        return view != null && view.isShown() ? view : null;
    }

    private static String euro(String amount) {
        return PriceUtil.formatEuro(new BigDecimal(amount));
    }

    /** The URL the web screen loaded in its web view. */
    private static String loadedUrl(Activity web) {
        // The web view is added to the container at run time, so an empty container yields null
        // for await to retry.
        final ViewGroup container = web.findViewById(R.id.web_view_container);
        return container.getChildCount() > 0 ? shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl() : null;
    }

    private static void assertOpened(Activity from, Class<? extends Activity> screen) throws Exception {
        // The intent is awaited because the activity may start after the click is handled.
        final Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The user is back on this screen once the one it opened is closed: the system pauses and resumes it. */
    private static void comeBackTo(Activity activity) {
        // Wraps the already running activity in an ActivityController through reflection, with its
        // own intent, instead of creating a new activity.
        final ActivityController<Activity> controller = ReflectionHelpers.callConstructor(ActivityController.class,
                from(Activity.class, activity), from(Intent.class, activity.getIntent()));
        // Marking the controller as attached makes pause and resume act on the existing activity.
        ReflectionHelpers.setField(controller, "attached", true);
        // Runs onPause then onResume, the lifecycle a return from the closed payment screen
        // produces.
        controller.pause().resume();
    }
}
