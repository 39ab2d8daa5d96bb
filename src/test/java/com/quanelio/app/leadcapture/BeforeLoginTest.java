/*
 * Walks the logged-out login screen under Robolectric through the LoginSteps helpers. The tests
 * cover the lead form reached from "No soy cliente", the drawer's support entry, service page and
 * blog post, and the social networks dialog. Each step clicks a view or its text and then awaits
 * the fragment, activity or dialog that should follow. Every test of the class shares one backend,
 * started once before any test runs. The lead test reads back what that backend received to check
 * each field arrived under its expected key.
 */
package com.quanelio.app.leadcapture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Login;
import com.google.gson.JsonObject;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.leadcapture.ui.LeadCaptureActivity;
import com.quanelio.app.leadcapture.ui.input.LeadCaptureFragment;
import com.quanelio.app.leadcapture.ui.success.LeadCaptureSuccessFragment;
import com.quanelio.app.social.SocialType;
import com.quanelio.app.web.WebActivity;
import com.quanelio.strings.L10n;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quanelio.app.account.ui.authentication.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user reaches on the login screen before logging in: leaving their details as a prospect,
 * the drawer's support, service page and blog post, and the social networks.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginTest {

    /** The latest post of the blog, as support/contact-info gives it to anyone. */
    private static final String BLOG_POST = "Cinco ideas para beber más agua este invierno";

    /**
     * Runs once for the class, so the backend exists before the first test starts an activity and
     * can later be asked for the leads it recorded.
     */
    @BeforeClass
    public static void startBackend() {
        backend();
    }

    /** "No soy cliente" on the login screen: the lead form. */
    private static Fragment leadForm() throws Exception {
        // Opens the login screen and presses "No soy cliente" once the login fragment is there.
        final FragmentActivity auth = start();
        click(await(() -> fragment(auth, LogInFragment.class)), R.id.not_client_button);
        // The activity started by that click must be the lead capture screen, and its form
        // fragment is what this helper returns.
        final FragmentActivity lead = (FragmentActivity) next(auth);
        assertTrue(lead instanceof LeadCaptureActivity);
        return await(() -> fragment(lead, LeadCaptureFragment.class));
    }

    /**
     * Types the four fields in this order. anEmptyOrInvalidFieldIsNotSent calls it again on the
     * same form, each time with one field bad.
     */
    private static void fill(Fragment form, String name, String email, String phone, String postalCode) {
        type(form, R.id.lead_capture_person_name, name);
        type(form, R.id.lead_capture_email, email);
        type(form, R.id.lead_capture_phone, phone);
        type(form, R.id.lead_capture_postal_code, postalCode);
    }

    @Test
    public void aProspectsDetailsWithTheTermsAcceptedReachTheBackend() throws Exception {
        final Fragment form = leadForm();
        fill(form, "Marta López", "marta@example.com", "611222333", "08001");
        final View submit = form.requireView().findViewById(R.id.submit);
        // With every field valid but the terms not yet accepted, submit stays disabled.
        assertFalse(submit.isEnabled());
        click(form, R.id.lead_capture_accept_terms);
        // The activity is taken before the click, while the form is still attached, because the
        // success fragment is awaited on it afterwards.
        final FragmentActivity screen = form.requireActivity();
        click(submit);

        await(() -> fragment(screen, LeadCaptureSuccessFragment.class));
        // The backend is shared by the class, so the lead sent here is taken as the last one in
        // its list.
        final List<JsonObject> leads = backend().area(Login.class).leads();
        final JsonObject lead = leads.get(leads.size() - 1);
        assertEquals("Marta López", lead.get("name").getAsString());
        assertEquals("marta@example.com", lead.get("email").getAsString());
        assertEquals("611222333", lead.get("phone").getAsString());
        // The postal code reaches the backend under the key "cp".
        assertEquals("08001", lead.get("cp").getAsString());
    }

    @Test
    public void anEmptyOrInvalidFieldIsNotSent() throws Exception {
        final Fragment form = leadForm();
        // Terms are accepted first, so in the checks below only the fields decide whether submit
        // is enabled.
        click(form, R.id.lead_capture_accept_terms);
        final View submit = form.requireView().findViewById(R.id.submit);
        // An email with nothing after "@" keeps submit disabled.
        fill(form, "Marta López", "marta@", "611222333", "08001");
        assertFalse(submit.isEnabled());
        // A postal code of three digits, "080", keeps it disabled.
        fill(form, "Marta López", "marta@example.com", "611222333", "080");
        assertFalse(submit.isEnabled());
        // A name made only of a blank counts as empty.
        fill(form, " ", "marta@example.com", "611222333", "08001");
        assertFalse(submit.isEnabled());
        // Putting every field right again enables submit, so the earlier bad values left nothing
        // behind.
        fill(form, "Marta López", "marta@example.com", "611222333", "08001");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void theDrawerOpensSupportTheServicePageAndTheLatestBlogPost() throws Exception {
        final FragmentActivity auth = start();
        final Fragment logIn = await(() -> fragment(auth, LogInFragment.class));
        click(logIn, R.id.app_bar_menu);
        clickText(logIn.requireView(), L10n.strings().customer_support_title());
        // The support entry starts CustomerSupportActivity from the login screen.
        assertTrue(next(auth) instanceof CustomerSupportActivity);

        // The info entry opens a web screen loading the service page at a fixed address.
        clickText(logIn.requireView(), L10n.strings().drawer_menu_info());
        final Activity service = next(auth);
        final WebView page = (WebView) ((ViewGroup) service.findViewById(R.id.web_view_container)).getChildAt(0);
        assertEquals("https://www.water-supplier.example/soporte/conocenos", shadowOf(page).getLastLoadedUrl());
        // logged out, the page's links into the app lead nowhere
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "quanelio://invoices"));
        // Although the link was intercepted, no activity was started, so it led nowhere.
        assertNull(shadowOf(service).getNextStartedActivity());

        // The drawer lists the blog's latest post by its title, BLOG_POST.
        clickText(logIn.requireView(), BLOG_POST);
        final Activity blog = next(auth);
        assertTrue(blog instanceof WebActivity);
        assertTrue(texts(blog.getWindow().getDecorView()).contains(L10n.strings().blog()));
        final WebView post = (WebView) ((ViewGroup) blog.findViewById(R.id.web_view_container)).getChildAt(0);
        // Only the path of the post is checked, so the host does not matter here.
        assertTrue(shadowOf(post).getLastLoadedUrl().endsWith("/pages/blog/beber-mas-agua"));
    }

    @Test
    public void eachSocialNetworkOpensOutsideTheApp() throws Exception {
        final FragmentActivity auth = start();
        click(await(() -> fragment(auth, LogInFragment.class)), R.id.social_badges_view);
        // Clicking the badges opens a dialog, which is awaited as the latest one shown.
        final Dialog social = await(() -> ShadowDialog.getLatestDialog());
        // Every SocialType must open its own url with ACTION_VIEW. getNextStartedActivity takes
        // the intent off Robolectric's queue, so each pass sees only the intent of its own click.
        for (SocialType network : SocialType.values()) {
            clickText(social.getWindow().getDecorView(), network.title);
            final Intent external = shadowOf(auth).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, external.getAction());
            assertEquals(network.url, external.getDataString());
        }
    }
}
