package com.quanelio.app.magiclink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterPhoneNumberFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNumberConfirmedFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportMessageActivity;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailDetailsFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment;
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment;
import com.quanelio.app.main.MainActivity;
import com.quanelio.app.main.MainActivityTabless;
import com.quanelio.app.main.MainContentType;
import com.quanelio.app.qr.TraceQrCodeActivity;
import com.quanelio.app.web.BasePaymentWebActivity;
import com.quanelio.app.web.WebActivity;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import org.threeten.bp.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import static com.quanelio.app.account.ui.authentication.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The links that open the app and the web pages' links: a magic link as Branch hands it, a
 * quanelio:// link, a trace QR link, the app's links of a web page once logged in, the authenticated message form,
 * a payment page's finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinksTest.PostingWebView.class)
public class LinksTest extends FromTheBackendsData {

    /** A magic link as Branch hands it to MagicLinkActivity: its data in the branch_data extra. */
    private static Intent magicLink(String tokenLink) {
        // tokenLink is put into the JSON text as it is, so it must not contain a quote or a
        // backslash.
        return new Intent(RuntimeEnvironment.getApplication(), MagicLinkActivity.class)
                .putExtra("branch_data", "{\"+clicked_branch_link\":true,\"token_link\":\"" + tokenLink + "\"}");
    }

    /**
     * The screen's WebView is taken as the first child of web_view_container; the cast fails if
     * that child is anything else.
     */
    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_view_container)).getChildAt(0);
    }

    @Test
    public void aMagicLinkWithTheAppTokenFillsTheNifAndGoesStraightToThePin() throws Exception {
        // The backend answers this token with the NIF the test then expects in the login input.
        final FragmentActivity auth = loginScreen(open(magicLink("ml-7f3a9c")));
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        assertEquals("12345678Z", ((TextView) logIn.requireView().findViewById(R.id.log_in_input)).getText().toString());
        // The confirmation screen follows without any click, which is the "straight to the PIN" of
        // the test's name.
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        assertTrue(texts(confirmed.requireView())
                .contains(L10n.strings().confirmation_phone_confirmed_title_app_link_expedite()));
        // Setting PIN 1234 and pressing next must bring the login flow to MainActivity.
        click(newPin(confirmation, "1234"), R.id.next);
        assertTrue(returnResult(auth, confirmation) instanceof MainActivity);
    }

    @Test
    public void aMagicLinkSentToAPhoneFillsThePhoneIn() throws Exception {
        final FragmentActivity auth = loginScreen(open(magicLink("ml-2b8e41")));
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        final Fragment phone = await(() -> fragment(confirmation, EnterPhoneNumberFragment.class));
        // Every non-digit is stripped, so separators added by the field's formatting do not affect
        // the comparison.
        assertEquals("600111222", ((TextView) phone.requireView().findViewById(R.id.input_view)).getText()
                .toString().replaceAll("\\D", ""));
        phoneAndCode(confirmation, "600111222", true);
        await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
    }

    @Test
    public void anUnknownMagicLinkLeavesTheLoginFormEmpty() throws Exception {
        final FragmentActivity auth = loginScreen(open(magicLink("ml-000000")));
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        assertEquals("", ((TextView) logIn.requireView().findViewById(R.id.log_in_input)).getText().toString());
        // The pause and settle give any late navigation time to happen, so the null below shows
        // that none was started.
        Thread.sleep(300);
        settle();
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void anAppLinkOpensItsTabAfterThePin() throws Exception {
        // A first login stores the PIN, so opening the link now asks only for that PIN.
        firstLogin("12345678Z", "600111222", "1234");
        final Activity main = enterWithPin(
                loginScreen(open(new Intent(Intent.ACTION_VIEW, Uri.parse("quanelio://invoices")))), "1234");
        assertTrue(main instanceof MainActivity);
        // Returns null while the Invoices tab is missing or hidden, so await keeps polling until
        // the link's tab is shown.
        await(() -> {
            final Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag.Invoices");
            return tab != null && tab.isVisible() ? tab : null;
        });
    }

    /** The Invoices tab of the main screen, once it shows the text. */
    private static Fragment invoices(Activity main, String text) throws Exception {
        // Clicks the bottom bar item by its text. It then waits for the summary to show the given
        // text, so the callers act only on loaded data.
        clickText(main.findViewById(R.id.bottom_bar), L10n.strings().bottom_bar_invoices());
        final Fragment summary = await(() -> fragment((FragmentActivity) main, InvoiceSummaryFragment.class));
        await(() -> texts(summary.requireView()).contains(text) ? summary : null);
        return summary;
    }

    @Test
    public void aLinkInAWebPageOpensItsTabAtOnceWhenLoggedIn() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        click(invoices(main, "Factura de noviembre").requireView().findViewById(R.id.button));
        final FragmentActivity invoice = (FragmentActivity) next(main);
        final View details = await(() -> fragment(invoice, InvoiceDetailDetailsFragment.class)).requireView();
        // Waits for the title built from the invoice's date, so the details have loaded before the
        // FAQ button is pressed.
        await(() -> texts(details).contains(L10n.strings().invoice_details_screen_title(
                DateFormats.FullDayMonthYear.format(LocalDate.of(2026, 11, 30)))) ? details : null);
        click(details.findViewById(R.id.app_bar_faq));
        final Activity faq = next(invoice);
        assertTrue(faq instanceof WebActivity);
        final WebView page = webView(faq);

        // a link to no place of the app is left alone; a tab's opens it
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "quanelio://news"));
        assertNull(shadowOf(faq).getNextStartedActivity());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "quanelio://account"));
        final Intent tab = shadowOf(faq).getNextStartedActivity();
        // An app tab from a web page opens MainActivityTabless with the tab's name in the
        // arg.ContentType extra.
        assertEquals(MainActivityTabless.class.getName(), tab.getComponent().getClassName());
        assertEquals(MainContentType.Account.name(), tab.getStringExtra("arg.ContentType"));
    }

    @Test
    public void aPaymentPageClosesOnItsFinishHost() throws Exception {
        // This user is signed in with a fourth argument to firstLogin, and the amount checked
        // below is tied to them.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        // The total is formatted the way the app shows it, so both the summary text and the submit
        // label match exactly.
        final String total = PriceUtil.formatEuro(new BigDecimal("12.60"));
        click(invoices(main, L10n.strings().pending_invoices_total_price(total)).requireView()
                .findViewById(R.id.pay_now_button));
        final FragmentActivity pay = (FragmentActivity) next(main);
        clickText(await(() -> fragment(pay, InvoiceSelectionFragment.class)).requireView(),
                L10n.strings().invoice_pay_select_submit(total));
        final Activity payment = next(pay);
        assertTrue(payment instanceof BasePaymentWebActivity);
        final WebView page = webView(payment);

        // The backend's own URL loads inside the page, and the payment screen stays open.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, backend().baseUrl()));
        assertFalse(payment.isFinishing());
        // Only the finish host is taken over, and taking it over finishes the payment activity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://pay-finish.example/ok"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void aTraceLinkLoadsItsPageAndBackLeadsToTheLogin() throws Exception {
        // Logged out, the trace link is handled by TraceQrCodeActivity, which loads the same URL
        // unchanged.
        final Activity trace = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://trace.vendor.example/q/AB12")));
        assertTrue(trace instanceof TraceQrCodeActivity);
        assertEquals("https://trace.vendor.example/q/AB12", shadowOf(webView(trace)).getLastLoadedUrl());
        trace.onBackPressed();
        // The next activity is awaited because the back press may start it later.
        assertEquals(AuthenticationActivity.class.getName(), await(() -> shadowOf(trace).getNextStartedActivity())
                .getComponent().getClassName());
    }

    @Test
    public void loggedInTheTracePageIsPostedTheCredentialsAndBackLeadsToTheMainScreen() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        final Activity trace = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://trace.vendor.example/q/AB12")));
        // With a session, the same trace URL is given to the page through postUrl with the
        // credentials, not through a plain load.
        assertPostedTheCredentials(webView(trace), "https://trace.vendor.example/q/AB12");
        trace.onBackPressed();
        assertEquals(MainActivity.class.getName(), await(() -> shadowOf(trace).getNextStartedActivity())
                .getComponent().getClassName());
    }

    @Test
    public void theMessageFormIsPostedTheCredentials() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        clickText(main.findViewById(R.id.bottom_bar), L10n.strings().bottom_bar_customer_support());
        // Waits until the hub exists and its rxTask no longer holds a task for that fragment.
        final CustomerSupportFragment hub = await(() -> {
            final CustomerSupportFragment f = fragment((FragmentActivity) main, CustomerSupportFragment.class);
            return f != null && !f.rxTask().containsTask(f) ? f : null;
        });
        clickText(hub.requireView(), L10n.strings().customer_support_action_compose_message());
        final Activity messages = next(main);
        assertTrue(messages instanceof CustomerSupportMessageActivity);
        // The messages page address comes from the backend's base URL by replacing "/api/v4_8/"
        // with "/pages/messages".
        assertPostedTheCredentials(webView(messages), backend().baseUrl().replace("/api/v4_8/", "/pages/messages"));
    }

    /** The page was POSTed Ana's token, PIN, contract and delegation. */
    private static void assertPostedTheCredentials(WebView webView, String url) {
        // Because of the class Config, the shadow extracted here is a PostingWebView.
        final PostingWebView page = Shadow.extract(webView);
        assertEquals(url, page.postedUrl);
        final String form = new String(page.postData, StandardCharsets.UTF_8);
        // The body must hold exactly these four fields in this order. Only the token may vary, as
        // any non-empty value without '&'. The body is passed as the failure message so a mismatch
        // shows it.
        assertTrue(form, form.matches("token=[^&]+&pin=MTIzNA%3D%3D&contract=1001&delegation=08"));
    }

    /** Robolectric's WebView, keeping what a page is POSTed (its shadow keeps the loaded URLs only). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called, and a later call overwrites them.
         */
        String postedUrl;
        byte[] postData;

        /**
         * Under Robolectric this replaces WebView.postUrl, recording the call without loading
         * anything.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.postedUrl = url;
            this.postData = postData;
        }
    }
}
