package com.quanelio.app.magiclink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterPhoneNumberFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNumberConfirmedFragment;
import com.quanelio.app.main.MainActivity;
import com.quanelio.app.qr.TraceQrCodeActivity;
import com.quanelio.strings.L10n;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The links that open the app (jobs.md §1.W, S, T): a magic link as Branch hands it, a quanelio:// link, a trace
 * QR link, and the links of a web page once logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinksTest.PostingWebView.class)
public class LinksTest {

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    /** A magic link as Branch hands it to MagicLinkActivity: its data in the branch_data extra. */
    private static Intent magicLink(String tokenLink) {
        return new Intent(RuntimeEnvironment.getApplication(), MagicLinkActivity.class)
                .putExtra("branch_data", "{\"+clicked_branch_link\":true,\"token_link\":\"" + tokenLink + "\"}");
    }

    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_view_container)).getChildAt(0);
    }

    @Test
    public void aMagicLinkWithTheAppTokenFillsTheNifAndGoesStraightToThePin() throws Exception {
        final FragmentActivity auth = loginScreen(open(magicLink("ml-7f3a9c")));
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        assertEquals("12345678Z", ((TextView) logIn.requireView().findViewById(R.id.log_in_input)).getText().toString());
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        final Fragment confirmed = await(() -> fragment(confirmation, PhoneNumberConfirmedFragment.class));
        assertTrue(texts(confirmed.requireView())
                .contains(L10n.strings().confirmation_phone_confirmed_title_app_link_expedite()));
        click(newPin(confirmation, "1234"), R.id.next);
        assertTrue(returnResult(auth, confirmation) instanceof MainActivity);
    }

    @Test
    public void aMagicLinkSentToAPhoneFillsThePhoneIn() throws Exception {
        final FragmentActivity auth = loginScreen(open(magicLink("ml-2b8e41")));
        final FragmentActivity confirmation = (FragmentActivity) next(auth);
        final Fragment phone = await(() -> fragment(confirmation, EnterPhoneNumberFragment.class));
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
        Thread.sleep(300);
        settle();
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void anAppLinkOpensItsTabAfterThePin() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        final Activity main = enterWithPin(
                loginScreen(open(new Intent(Intent.ACTION_VIEW, Uri.parse("quanelio://invoices")))), "1234");
        assertTrue(main instanceof MainActivity);
        await(() -> {
            final Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag.Invoices");
            return tab != null && tab.isVisible() ? tab : null;
        });
    }

    @Test
    public void aTraceLinkLoadsItsPageAndBackLeadsToTheLogin() throws Exception {
        final Activity trace = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://trace.vendor.example/q/AB12")));
        assertTrue(trace instanceof TraceQrCodeActivity);
        assertEquals("https://trace.vendor.example/q/AB12", shadowOf(webView(trace)).getLastLoadedUrl());
        trace.onBackPressed();
        assertTrue(next(trace) instanceof AuthenticationActivity);
    }

    @Test
    public void loggedInTheTracePageIsPostedTheCredentialsAndBackLeadsToTheMainScreen() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        final Activity trace = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://trace.vendor.example/q/AB12")));
        final PostingWebView page = Shadow.extract(webView(trace));
        assertEquals("https://trace.vendor.example/q/AB12", page.postedUrl);
        final String form = new String(page.postData, StandardCharsets.UTF_8);
        assertTrue(form, form.matches("token=[^&]+&pin=MTIzNA%3D%3D&contract=1001&delegation=08"));
        trace.onBackPressed();
        assertTrue(next(trace) instanceof MainActivity);
    }

    /** Robolectric's WebView, keeping what a page is POSTed (its shadow keeps the loaded URLs only). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.postedUrl = url;
            this.postData = postData;
        }
    }
}
