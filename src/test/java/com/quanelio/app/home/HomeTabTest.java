/*
 * Drives the main screen under Robolectric after a scripted first login, checking what Home shows
 * for the logged-in contract and where its cards, dialogs and links lead. Each test logs in
 * afresh. It then polls with await, passing suppliers that return null until a view, dialog or
 * recorded event is ready. The helpers onHome, scrolledTo and page find views that exist only once
 * a RecyclerView has scrolled to them or a ViewPager2 has bound their page. host turns the
 * backend's base URL into the root against which expected web-page URLs are built.
 */
package com.quanelio.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.delivery.ui.detail.normal.SurveyModalDialog;
import com.quanelio.app.home.ui.OpenNewsBlog;
import com.quanelio.app.onboarding.OnboardingDialog;
import com.quanelio.app.sustainability.ui.SavingsDescriptionDialog;
import com.quanelio.app.sustainability.ui.SustainabilityActivity;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Function;

import backend.Backend;
import backend.Home;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.webPage;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login MainActivity opens on its Home tab with what the backend holds for the selected contract;
 * a customer with several contracts first picks one (PickContractFragment) and Home shows that one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends FromTheBackendsData {

    @Test
    public void singleContractOpensHomeWithItsDataUnreadBadgeAndSurvey() throws Exception {
        // Three arguments log in a customer with one contract, so no contract is picked and the
        // flag below is false.
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        assertFalse(App.component().accountManager().hasMultipleContracts());

        // Home fills in from the backend after the activity starts, so the greeting is awaited
        // before any other text is read.
        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Ana")) ? main : null);
        final List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Calle mayor 1, barcelona"));
        assertTrue(texts.toString(), texts.contains("Tu factura de noviembre ya está disponible"));
        final View bell = main.findViewById(R.id.img_notifications);
        // getCreatedFromResId reports which drawable resource the bell's background was inflated
        // from. An unread notification switches it to the alert drawable, which may happen after
        // the first layout, hence the await.
        await(() -> shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.img_notification_alert
                ? bell : null);
        // the satisfaction survey of home-info is offered over Home
        final Dialog survey = ShadowDialog.getLatestDialog();
        // getLatestDialog is only the most recent dialog shown, so both its type and that it is
        // still showing are checked.
        assertTrue(survey instanceof SurveyModalDialog && survey.isShowing());
        assertTrue(texts(survey.getWindow().getDecorView()).contains("¿Qué tal tu último reparto?"));
    }

    @Test
    public void severalContractsPickOneAndHomeShowsIt() throws Exception {
        // The fourth argument is the address of the contract to pick on the contract picker, and
        // it selects the contract asserted just below.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        assertTrue(App.component().accountManager().hasMultipleContracts());
        assertEquals("28||2002", App.component().accountManager().selectedContractNumber());

        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Gil oficinas"))
                ? main : null);
        final List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Calle alcalá 100, madrid"));
        assertTrue(texts.toString(), texts.contains("Reparto urgente solicitado"));
        // The greeting for the other contract's holder must be absent, proving Home shows only the
        // picked contract.
        assertFalse(texts.toString(), texts.contains(L10n.strings().hello_user("Bruno")));
    }

    @Test
    public void notificationCardOpensItsDeepLinkedTab() throws Exception {
        // The cast gives access to getSupportFragmentManager, which is needed to look the tab up
        // by its tag.
        final FragmentActivity main = (FragmentActivity) firstLogin("12345678Z", "600111222", "1234");
        // The notification card is opened first, then its action button. The action must lead to
        // the Invoices fragment, which counts only once it is visible.
        clickText(main.getWindow().getDecorView(), "Tu factura de noviembre ya está disponible");
        clickText(main.getWindow().getDecorView(), "Ver factura");
        await(() -> {
            final Fragment invoices = main.getSupportFragmentManager().findFragmentByTag("tag.Invoices");
            return invoices != null && invoices.isVisible() ? invoices : null;
        });
    }

    @Test
    public void promosOpenTheirLinksAsTheirLinkTypeSays() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // Page 0 of the promo pager opens its link inside the app, so webPage reads the URL the
        // app loaded.
        click(onHome(main, home -> page(home, R.id.view_pager, 0, R.id.cardPromo)));
        assertEquals(host() + "/pages/promo-verano", webPage(main));

        click(onHome(main, home -> page(home, R.id.view_pager, 1, R.id.cardPromo)));
        // Page 1's link type sends it out of the app as an ACTION_VIEW intent, read from the
        // activity's queue of started activities.
        final Intent external = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(Uri.parse(host() + "/pages/promo-cafe"), external.getData());
    }

    @Test
    public void newsWithoutLinkOpensTheNewsAndNewsWithLinkItsPage() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        // A news item without a link opens the OpenNewsBlog screen showing its own title and body.
        // The item at position 1, clicked afterwards, opens its linked page.
        click(onHome(main, home -> page(home, R.id.viewPagerSliderNews, 0, R.id.cardNews)));
        final Activity news = next(main);
        assertTrue(news instanceof OpenNewsBlog);
        final List<String> texts = texts(news.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Nuevas garrafas de 8 litros"));
        assertTrue(texts.toString(), texts.contains("Más ligeras y fáciles de cambiar en el dispensador."));

        click(onHome(main, home -> page(home, R.id.viewPagerSliderNews, 1, R.id.cardNews)));
        assertEquals(host() + "/pages/blog-reciclaje", webPage(main));
    }

    @Test
    public void howItWorksOpensItsPage() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final String item = "Te llevamos el agua a casa cada mes.";
        // onHome scrolls until the item's text is bound, and only then is the text clicked.
        clickText(onHome(main, home -> withText(home, item)), item);
        assertEquals(host() + "/pages/como-funciona", webPage(main));
    }

    @Test
    public void onboardingShowsItsPagesAndCloses() throws Exception {
        firstLogin("12345678Z", "600111222", "1234");
        // All shown dialogs are searched rather than only the latest, so a dialog shown after the
        // onboarding one does not hide it.
        final Dialog onboarding = await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof OnboardingDialog && d.isShowing()).findFirst().orElse(null));
        final View root = onboarding.getWindow().getDecorView();
        assertTrue(texts(root).contains("Saltar"));
        // Two taps on next reach the last page, where next is hidden and the start button closes
        // the dialog.
        click(root.findViewById(R.id.next));
        click(root.findViewById(R.id.next));
        assertFalse(root.findViewById(R.id.next).isShown());
        clickText(root, "Empezar");
        assertFalse(onboarding.isShowing());
    }

    @Test
    public void ambassadorModalShowsOnceByItselfAndAgainFromTheBadge() throws Exception {
        // This customer's popup is offered on Home before the ambassador modal, so it is closed
        // first.
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Gran Vía 20");
        // the contract's popup comes first; closed, it is tracked as cancelled and the ambassador modal follows
        final Dialog popup = dialogWith("Invita a tus amigos");
        click(popup.findViewById(R.id.close));
        final Dialog modal = dialogWith(L10n.strings().aquamigo_home_modal_title());
        // The modal is used only after the backend's Home area has recorded the popup's cancel
        // event.
        await(() -> backend().area(Home.class).campaignEvents().contains("modal aquamigo-invita cancel") ? modal : null);
        clickText(modal.getWindow().getDecorView(), L10n.strings().action_got_it());
        assertFalse(modal.isShowing());

        click(main.findViewById(R.id.ambassadorBadge));
        // The badge must show a new dialog instance, not re-show the one already dismissed.
        assertNotSame(modal, dialogWith(L10n.strings().aquamigo_home_modal_title()));
    }

    @Test
    public void sustainabilityShowsTheContractsSavingsAndItsLinks() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        final String item = "Plástico que has evitado este año";
        clickText(onHome(main, home -> withText(home, item)), item);
        final Activity sustainability = next(main);
        assertTrue(sustainability instanceof SustainabilityActivity);
        // The list is awaited because findViewById returns null until the sustainability screen
        // has inflated it.
        final RecyclerView list = await(() -> sustainability.findViewById(R.id.recycler_view));
        // this year's plastic and CO2, the bottles they equal, the average savings
        for (String figure : new String[]{"12,5", "¡Equivale a 416 botellines de 0,5 litros!", "8,4 kg", "1,6 kg",
                "0,9 kg"}) {
            // Each figure may sit in a row not yet bound, so each one is looked for by scrolling
            // the list again from the top.
            scrolledTo(list, root -> withText(root, figure));
        }
        clickText(scrolledTo(list, root -> withText(root, L10n.strings().how_to_calculate_savings())),
                L10n.strings().how_to_calculate_savings());
        final Dialog description = await(() -> ShadowDialog.getLatestDialog() instanceof SavingsDescriptionDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        click(description.findViewById(R.id.done));
        assertFalse(description.isShowing());

        // The list's next view opens the sustainability page in the app's web screen, and its last
        // link opens the compensation page.
        click(scrolledTo(list, root -> root.findViewById(R.id.next)));
        assertEquals(host() + "/pages/sostenibilidad", webPage(sustainability));
        clickText(scrolledTo(list, root -> withText(root, L10n.strings().find_out_how_we_contribute())),
                L10n.strings().find_out_how_we_contribute());
        assertEquals(host() + "/pages/como-compensamos", webPage(sustainability));
    }

    private static String host() {
        // Strips Backend.PREFIX from the base URL. A base URL made of a host followed by PREFIX
        // yields that host, so host() + "/pages/promo-verano" is the page's absolute URL.
        return backend().baseUrl().replace(Backend.PREFIX, "");
    }

    /** Scrolls Home down, as a user does, until the probe finds its view. */
    private static View onHome(Activity main, Function<View, View> probe) throws Exception {
        // The Home content view is the RecyclerView that scrolledTo scrolls.
        return scrolledTo(main.findViewById(R.id.newDesignView), probe);
    }

    /** Scrolls the list down until the probe finds its view. */
    private static View scrolledTo(RecyclerView list, Function<View, View> probe) throws Exception {
        // A one-element array lets the polling lambda advance a counter that it captures, since
        // captured locals must stay final.
        final int[] position = {0};
        return await(() -> {
            final View found = probe.apply(list);
            // Without an adapter the list has no rows yet, so the probe is simply retried on the
            // next poll.
            if (found == null && list.getAdapter() != null) {
                // Each miss scrolls one row further, clamped to the last row. With 4 rows the
                // polls scroll to 0, 1, 2, 3, 3 and so on, until the probe finds its view or await
                // gives up.
                list.scrollToPosition(Math.min(position[0]++, list.getAdapter().getItemCount() - 1));
            }
            return found;
        });
    }

    /** The view of this id on the page at this position of the pager. */
    private static View page(View root, int pagerId, int position, int id) {
        final ViewPager2 pager = root.findViewById(pagerId);
        // A pager that is missing or not on screen returns null, so the calling scroll loop keeps
        // going.
        if (pager == null || !pager.isShown()) return null;
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and
        // findViewHolderForAdapterPosition is null while that page is not bound.
        final RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0))
                .findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView.findViewById(id);
    }
}
