/*
 * Drives the coffee service end to end under Robolectric: each test logs a customer in, taps the
 * coffee banner on Home and follows what it opens, which is a confirmation dialog, the coffee
 * landing page leading to the native order, or the offers screen. The private steps chain
 * together. bannerOpens logs in and calls banner, which scrolls Home to the banner text and taps
 * it, then returns the activity started next. caramelOffers builds on bannerOpens. Web screens are
 * driven through navigate, which waits until the WebView has loaded a page on host() and then
 * hands a link to its WebViewClient as if the user had tapped it.
 */
package com.quanelio.app.coffeex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.account.ui.authentication.LoginSteps;
import com.quanelio.app.coffeex.ui.CoffeeServiceActivity;
import com.quanelio.app.coffeex.ui.CoffeeServiceRequestFragment;
import com.quanelio.app.offers.ui.OffersActivity;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.scrolledTo;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coffee service from Home's coffee banner, as each contract's offer says: Bruno's 2001 confirms a
 * request, Ana's 1001 opens the coffee landing and orders, Bruno's 2002 (Caramelo campaign, CoffeeB) opens the
 * campaign's offers, whose offer in the app is its CoffeeB page. A requested offer's banner can't be tapped again:
 * each test starts from the backend's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CoffeeJobsTest extends FromTheBackendsData {

    @Test
    public void bannerConfirmsTheRequestOfTheContractsOffer() throws Exception {
        // This customer's Home banner asks with a dialog instead of opening another screen, so the
        // test stays on the main activity.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        banner(main, "Café en cápsulas con tu agua");
        clickText(dialogWith("¿Quieres que te llamemos para contarte el servicio de café?").getWindow().getDecorView(),
                L10n.strings().ok());

        await(() -> withText(main.getWindow().getDecorView(), "Te llamaremos para contarte el servicio de café"));
        // Once the call-back message shows, Home no longer lists the banner text anywhere in the
        // decor view.
        assertFalse(texts(main.getWindow().getDecorView()).contains("Café en cápsulas con tu agua"));
    }

    @Test
    public void landingLeadsToTheOrderOfCapsulesAndExtrasThatIsSummedUpAndRequested() throws Exception {
        // The null address goes to firstLogin unchanged.
        final Activity landing = bannerOpens("12345678Z", "600111222", null, "Café en cápsulas con tu agua");
        assertTrue(landing instanceof CoffeeServiceActivity);
        // The landing page's order link is given with the full host, so the app must treat it as
        // its own link rather than load it.
        navigate(landing, "/pages/cafe", host() + "/pages/cafe/pedir");

        final FragmentActivity order = (FragmentActivity) next(landing);
        await(() -> fragment(order, CoffeeServiceRequestFragment.class));
        final View root = order.getWindow().getDecorView();
        // fewer boxes than the minimum: the order can't go on
        final View proceed = withText(root, L10n.strings().action_continue());
        // With no box chosen, Continue is disabled.
        assertFalse(proceed.isEnabled());
        click(plus(root, "Intenso"));
        // One box is still below the minimum, so Continue stays disabled; the second box, added
        // next, lets the order go on to the extras.
        assertFalse(proceed.isEnabled());
        click(plus(root, "Suave"));
        click(proceed);

        // The extras step shows after Continue, so await keeps calling plus until it finds the
        // sugar row's "+" instead of null.
        click(await(() -> plus(root, "Azúcar")));
        clickText(root, L10n.strings().coffe_additional_products());
        // The list of texts is only taken once the total shows, so the summary is complete. The
        // total adds up the two sections: 8,70 € for coffee plus 3,00 € for extras gives 11,70 €.
        final List<String> resume = await(() -> texts(root).contains("11,70 €") ? texts(root) : null);
        assertTrue(resume.toString(), resume.containsAll(List.of("1 × Intenso", "1 × Suave", "1 × Azúcar", "4,50 €",
                "Café", "8,70 €", "Productos adicionales", "3,00 €")));
        clickText(root, L10n.strings().coffee_service_request_resume_action());

        // The toast counts the two coffee boxes picked, one Intenso and one Suave. The extra is
        // not counted.
        assertEquals("¡Pedido recibido! Te llevaremos 2 cajas de café con tu próximo reparto.", await(LoginSteps::toast));
        assertTrue(order.isFinishing());
    }

    @Test
    public void caramelCampaignOffersACallBack() throws Exception {
        final Activity offers = caramelOffers();
        final View root = offers.getWindow().getDecorView();
        // The offers screen for this contract shows the 4x3 offer, the in-app offer and the
        // banner's title together.
        assertTrue(texts(root).containsAll(List.of(L10n.strings().get_4x3(), L10n.strings().get_it_in_app(),
                "Café para tu oficina")));
        clickText(root, L10n.strings().we_call_you());

        // Confirming the requested-service dialog closes the offers screen, as the next line
        // asserts.
        clickText(dialogWith(L10n.strings().coffee_service_requested_message()).getWindow().getDecorView(),
                L10n.strings().ok());
        assertTrue(offers.isFinishing());
    }

    @Test
    public void coffeeBOfferPageRequestsTheService() throws Exception {
        final Activity offers = caramelOffers();
        clickText(offers.getWindow().getDecorView(), L10n.strings().get_it_in_app());
        final Activity page = next(offers);
        assertTrue(page instanceof CoffeeServiceActivity);
        // The in-app offer page hands over an app-internal link rather than a web URL, and the
        // WebViewClient must claim it.
        navigate(page, "/pages/cafe-b", "aquaserviceinternal://coffee_b_request");

        clickText(dialogWith("¿Pedimos CoffeeB para tu oficina?").getWindow().getDecorView(), L10n.strings().request());
        assertEquals(L10n.strings().coffee_service_requested(), await(LoginSteps::toast));
        // Unlike the offers screen in the call-back test, the page is only waited for to finish,
        // since it closes after the toast.
        await(() -> page.isFinishing() ? page : null);
    }

    /** Bruno's office contract (Caramelo campaign, CoffeeB): its coffee banner opens the campaign's offers. */
    private static Activity caramelOffers() throws Exception {
        // Logging in with this address selects the contract whose banner leads to offers rather
        // than to the landing.
        final Activity offers = bannerOpens("87654321X", "600333444", "Calle Alcalá 100", "Café para tu oficina");
        assertTrue(offers instanceof OffersActivity);
        // The call-back label is waited for, so callers can read and tap the offers as soon as
        // this returns.
        await(() -> withText(offers.getWindow().getDecorView(), L10n.strings().we_call_you()));
        return offers;
    }

    /** Home's coffee banner, further down Home. */
    private static void banner(Activity main, String text) throws Exception {
        final View home = main.getWindow().getDecorView();
        // The banner sits below the first screen of Home, so scrolledTo moves Home until withText
        // finds it before it is tapped.
        scrolledTo(home, () -> withText(home, text));
        clickText(home, text);
    }

    /** The screen that the coffee banner of this customer's Home opens. */
    private static Activity bannerOpens(String nif, String phone, String address, String text) throws Exception {
        final Activity main = firstLogin(nif, phone, "1234", address);
        banner(main, text);
        return next(main);
    }

    /** The web page the screen loads (its path on the backend), then the link the user follows on it. */
    private static void navigate(Activity activity, String page, String link) throws Exception {
        // The WebView is taken as the first child of the screen's web container, so the container
        // must hold it at index 0.
        final WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.web_view_container)).getChildAt(0);
        // Waits until the WebView's last loaded URL is exactly the host plus the page path, then
        // returns the view so await stops.
        await(() -> (host() + page).equals(shadowOf(web).getLastLoadedUrl()) ? web : null);
        // A true result means the app's client takes over the link instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    /** The "+" of the product shown with this title. */
    private static View plus(View root, String title) {
        // Walks up from the title's view until an ancestor holds a "+" button, so the button found
        // belongs to that product's row.
        View row = withText(root, title);
        while (row != null && row.findViewById(R.id.view_amount_plus) == null) {
            // When the walk reaches a parent that is not a View, it stops with null. A missing
            // title also gives null, which callers pass to await as not found yet.
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row == null ? null : row.findViewById(R.id.view_amount_plus);
    }

    private static String host() {
        // The backend's base URL with Backend.PREFIX removed. Pages are compared against this
        // value plus their path.
        return backend().baseUrl().replace(Backend.PREFIX, "");
    }
}
