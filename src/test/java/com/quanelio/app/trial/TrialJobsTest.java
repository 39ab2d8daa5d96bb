package com.quanelio.app.trial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.delivery.ui.trial.TrialChangeInstallDateActivity;
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity;
import com.quanelio.app.push.PushMessagingService;
import com.quanelio.core.extension.LocalDate_ExtensionsKt;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

import java.util.List;

import backend.Backend;

import static com.quanelio.app.account.ui.authentication.LoginSteps.answer;
import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.nextController;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.toast;
import static com.quanelio.app.account.ui.authentication.LoginSteps.webPage;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service's business trial from the app's start, against the backend stand-in (trial.json): the trial's dates,
 * installation and menu come from the backend's data for each trial contract, and its answers show on the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class TrialJobsTest extends FromTheBackendsData {

    /** The installed trial's menu: call me, call the salesman, "no water"; each answer's message shows. */
    @Test
    public void installedTrialMenuCallsAndRequestsWater() throws Exception {
        // The backend data for this login is an installed trial that is still running, so the
        // ongoing-period text must show before the menu is used.
        final Activity main = firstLogin("44556677L", "600555666", "1234");
        final View tab = deliveries(main);
        assertTrue(texts(tab).contains(L10n.strings().deliveries_trial_period_ongoing()));

        clickText(tab, "¿Tienes dudas sobre tu prueba?");
        answer("¿Cómo quieres hablar con nosotros?", "Llamar a mi comercial");
        final Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:600900100"), dial.getData());

        clickText(tab, "¿Tienes dudas sobre tu prueba?");
        answer("¿Cómo quieres hablar con nosotros?", "Quiero que me llaméis");
        dialogWith("Te llamaremos en las próximas 24 horas.");

        clickText(tab, "Me he quedado sin agua");
        answer("¿Te has quedado sin agua?", L10n.strings().request());
        dialogWith("Te llevaremos 2 garrafas en las próximas 48 horas.");
        // asked for once, the next read of the tab no longer offers it
        clickText(tab, L10n.strings().bottom_bar_home());
        clickText(tab, L10n.strings().bottom_bar_my_deliveries());
        // The lambda yields null until both hold: the question is still offered and the "no water"
        // entry is gone, so a tab that has not reread yet keeps the wait going.
        await(() -> withText(tab, "¿Tienes dudas sobre tu prueba?") != null
                && withText(tab, "Me he quedado sin agua") == null ? tab : null);
    }

    /** A churned trial's Deliveries and Invoices tabs offer a call; a second one while it is pending is refused. */
    @Test
    public void churnedTrialTabsRequestACall() throws Exception {
        final Activity main = firstLogin("55667788Z", "600777888", "1234");
        // The decor view is searched rather than one tab, since both the Invoices and Deliveries
        // tabs are visited from it.
        final View root = main.getWindow().getDecorView();
        clickText(root, L10n.strings().bottom_bar_invoices());
        await(() -> withText(root, L10n.strings().trial_churn_invoice_title()));
        clickText(root, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(root, L10n.strings().trial_churn_delivery_title()));

        clickText(root, L10n.strings().trial_churn_delivery_button());
        requestACall();
        dialogWith("Te llamaremos en las próximas 24 horas.");

        // This second request must follow the first in the same test: only a call still pending
        // gives the "already asked" message.
        clickText(root, L10n.strings().trial_churn_delivery_button());
        requestACall();
        dialogWith("Ya nos has pedido que te llamemos: te llamaremos muy pronto.");
    }

    /** Home's trial advantages card opens their page. */
    @Test
    public void trialAdvantagesCardOpensItsPage() throws Exception {
        final Activity main = firstLogin("44556677L", "600555666", "1234");
        clickText(main.getWindow().getDecorView(), "Ventajas de ser cliente");
        // Pages are served from the bare host, without the API prefix that host() strips.
        assertEquals(host() + "/pages/ventajas-quanelio", webPage(main));
    }

    /** A Home popup leading to quanelio://advantages opens the trial's advantages page. */
    @Test
    public void advantagesLinkOfAPopupOpensTheTrialsPage() throws Exception {
        final Activity main = firstLogin("44556699H", "600555222", "1234");
        // This account's login brings up the popup, and answering it opens the page.
        answer("Tu dispensador llega hoy", "Ver las ventajas");
        assertEquals(host() + "/pages/ventajas-quanelio", webPage(main));
    }

    /** On the installation day the installer is followed from the Deliveries tab; he moves on between polls. */
    @Test
    public void installerIsTrackedAsHeMoves() throws Exception {
        final Activity main = firstLogin("44556699H", "600555222", "1234");
        final View tab = deliveries(main);
        // "Hoy" holds only while this contract's installation date in the backend data is the
        // current day.
        assertTrue(texts(tab).containsAll(List.of("Instalación de tu dispensador", "Hoy", "10:00 a 12:00")));
        clickText(tab, L10n.strings().delivery_trial_track_installer());
        final ActivityController<? extends Activity> screen = nextController(main);
        final Activity tracking = screen.get();
        assertTrue(tracking instanceof TrialTrackInstallerActivity);
        final List<String> texts = texts(tracking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(L10n.strings().trial_track_installer_greeting("Hugo Ramos")));
        // Built with the app's own date extension and today's date, so the expected text follows
        // the locale's month names instead of a fixed literal.
        assertTrue(texts.toString(), texts.contains(L10n.strings().trial_track_installer_description(
                LocalDate_ExtensionsKt.format(LocalDate.now(), "d MMMM"), "10:00", "12:00")));

        final double[] first = installerOnMap(tracking);
        // Only the latitude is compared, so a move along the longitude alone would not end this
        // wait.
        final double[] later = await(() -> {
            final double[] at = installerOnMap(tracking);
            return at[0] != first[0] ? at : null;
        });
        // on his way to the customer's home (40.4125, -3.6935)
        assertTrue(Math.abs(later[0] - 40.4125) < Math.abs(first[0] - 40.4125));
        // The longitude is negative, so adding 3.6935 gives the distance, e.g. -3.7000 + 3.6935 =
        // -0.0065.
        assertTrue(Math.abs(later[1] + 3.6935) < Math.abs(first[1] + 3.6935));
        // the user leaves the screen: it stops asking
        click(tracking.findViewById(R.id.app_bar_back));
        // Under Robolectric the back click does not move the activity through its lifecycle, so
        // pause and stop are driven here by the controller.
        screen.pause().stop();
    }

    /** The change of the installation date is the page the data names; the installation is cancelled there. */
    @Test
    public void installationDatePageAndCancellation() throws Exception {
        final Activity main = firstLogin("44556688F", "600555111", "1234");
        final View tab = deliveries(main);
        assertTrue(texts(tab).containsAll(List.of("Jueves 17 de diciembre", "10:00 a 12:00")));
        clickText(tab, "Cambiar fecha de instalación");
        final Activity page = next(main);
        assertTrue(page instanceof TrialChangeInstallDateActivity);
        final ViewGroup container = page.findViewById(R.id.web_view_container);
        // The web view is added to the container later, so the lambda yields null until a first
        // child exists; that child is taken to be a WebView.
        assertEquals(host() + "/pages/instalacion-4002", await(() -> container.getChildCount() > 0
                ? shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl() : null));

        click(page.findViewById(R.id.button));
        answer(L10n.strings().trial_cancel_installation_dialog_title(),
                L10n.strings().trial_cancel_installation_dialog_cancel_action());
        // The toast is read only once the page is finishing after the cancellation.
        await(() -> page.isFinishing() ? page : null);
        assertEquals(L10n.strings().trial_cancel_installation_success_message(), toast());
        // the tab's next read shows it
        clickText(tab, L10n.strings().bottom_bar_home());
        clickText(tab, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(tab, "Instalación cancelada"));
        assertNull(withText(tab, "Cambiar fecha de instalación"));
    }

    /**
     * After an absence: a new installation date is asked for by a call; the date agreed by the call centre reaches
     * the app by a trial_installation_date push, and the Deliveries tab shows it.
     */
    @Test
    public void absentCustomerAsksForANewDateThatComesByPush() throws Exception {
        final Activity main = firstLogin("44557700F", "600555333", "1234");
        final View tab = deliveries(main);
        assertTrue(texts(tab).contains("No había nadie en casa el 9 de diciembre"));
        clickText(tab, L10n.strings().trial_reschedule_after_absence());
        requestACall();
        dialogWith("Te llamaremos en las próximas 24 horas.");

        // The push carries only its type, so the backend must hold the agreed date before the
        // push; java.time is spelled out because LocalDate here is the threeten one.
        backend().area(backend.Trial.class).installationAgreed("4004", java.time.LocalDate.of(2026, 12, 22));
        push("trial_installation_date", null);
        await(() -> withText(tab, "Martes 22 de diciembre"));
        assertTrue(texts(tab).contains("Cambiar fecha de instalación"));
        assertNull(withText(tab, L10n.strings().trial_reschedule_after_absence()));
    }

    /** Once the salesman signs the finished trial's contract, a trial_to_contract push brings the regular tabs. */
    @Test
    public void signedTrialBecomesARegularCustomerByPush() throws Exception {
        final Activity main = firstLogin("44557711H", "600555444", "1234");
        final View tab = deliveries(main);
        assertTrue(texts(tab).contains(L10n.strings().deliveries_trial_period_finished()));
        clickText(tab, L10n.strings().trial_churn_delivery_button());
        answer("¿Cómo quieres contratar?", "Quiero que me llaméis");
        dialogWith("Te llamaremos en las próximas 24 horas.");

        // As with the date push, the backend state changes before the push that makes the app
        // reread it.
        backend().area(backend.Trial.class).contractSigned("4005");
        push("trial_to_contract", "¡Ya eres cliente de Quanelio!");
        await(() -> withText(tab, "Tu primer reparto"));
        assertNull(withText(tab, L10n.strings().deliveries_trial_period_finished()));
        clickText(tab, L10n.strings().bottom_bar_home());
        await(() -> withText(tab, "Te llevamos el agua a casa cada mes."));
    }

    /**
     * Opens the Deliveries tab and waits for its address label, so callers start on a loaded tab;
     * it returns the window's root, not the tab's own view.
     */
    private static View deliveries(Activity main) throws Exception {
        final View root = main.getWindow().getDecorView();
        clickText(root, L10n.strings().bottom_bar_my_deliveries());
        await(() -> withText(root, L10n.strings().delivery_address()));
        return root;
    }

    /** The action sheet's request of a call. */
    private static void requestACall() throws Exception {
        // The action sheet's title and its option carry the same text, so the string is both
        // question and answer.
        final String call = L10n.strings().customer_support_action_request_call();
        answer(call, call);
    }

    /** Where the tracking screen puts the installer: the point it hands to the map. */
    private static double[] installerOnMap(Activity tracking) {
        final View location = tracking.findViewById(R.id.location);
        // Each read also checks that this view is still the follow-installer entry before clicking
        // it.
        assertEquals(L10n.strings().deliveries_trial_follow_installer_description(), ((TextView) location).getText());
        click(location);
        final Intent map = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Keeps the "lat,lng" before any query, e.g. "40.4125,-3.6935?q=x" gives 40.4125 and
        // -3.6935.
        final String[] at = map.getData().getSchemeSpecificPart().split("\\?")[0].split(",");
        return new double[]{Double.parseDouble(at[0]), Double.parseDouble(at[1])};
    }

    /** A data message of the backend as FCM hands it to the app. */
    private static void push(String type, String body) {
        final Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type);
        // Without a body the intent carries no "body" extra at all.
        if (body != null) intent.putExtra("body", body);
        // A fresh service is created for each push and handed the intent directly, with no
        // broadcast in between.
        Robolectric.buildService(PushMessagingService.class).create().get().handleIntent(intent);
    }

    private static String host() {
        return backend().baseUrl().replace(Backend.PREFIX, "");
    }
}
