/*
 * Logs in with three accounts whose home data carries a regular popup, an answer popup and a
 * survey popup, acts on each dialog, and checks the page opened and the events recorded by the
 * backend's Home area. host() strips Backend.PREFIX from the backend's base URL so that pages can
 * be compared as full URLs. tracked() returns true or null so that it can serve as an await
 * condition.
 */
package com.quanelio.app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.main.MainActivity;
import com.quanelio.strings.L10n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Home;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.enterWithPin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLoginLinkingThePhone;
import static com.quanelio.app.account.ui.authentication.LoginSteps.start;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The popup of home-info shows over Home once the user is in (PromoDialog): a regular one opens its link, an answer
 * one sends the answer (support/answer-modal) and shows its follow-up, a survey one sends the rating (support/survey).
 * What the user does with it is tracked, and a popup answered once is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoPopupTest extends FromTheBackendsData {

    @Test
    public void regularPopupOpensItsLinkAndIsNotOfferedAgain() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        // The regular popup must be the app's PromoDialog, not just any dialog with that text.
        final Dialog popup = dialogWith("Renueva tu dispensador");
        assertTrue(popup instanceof PromoDialog);
        clickText(popup.getWindow().getDecorView(), "Ver el nuevo modelo");
        assertEquals(host() + "/pages/renove-2026", webPage(main));
        // Events are recorded as "modal <id> click", where the id here matches the one in the page
        // path.
        await(() -> tracked("modal renove-2026 click"));

        // A second entry with the PIN from a fresh start reaches Home. Once the greeting shows,
        // the popup answered earlier must not be showing.
        final Activity again = enterWithPin(start(), "1234");
        assertTrue(again instanceof MainActivity);
        await(() -> texts(again.getWindow().getDecorView()).contains(L10n.strings().hello_user("Gil oficinas"))
                ? again : null);
        // An older PromoDialog may still be the latest dialog, so the check fails only on one that
        // is also showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromoDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answerPopupSendsTheAnswerAndShowsItsFollowUp() throws Exception {
        // This account enters through the phone-linking login and gets the answer popup.
        final Activity main = firstLoginLinkingThePhone("11223344B", "600123123", "3001", "1234");
        final Dialog popup = dialogWith("¿Te interesa el café en casa?");
        clickText(popup.getWindow().getDecorView(), "Sí, me interesa");
        // The follow-up dialog appears after the answer is chosen, and its button then opens its
        // own page.
        final Dialog followUp = dialogWith("¡Genial! ¿Quieres ver las cápsulas disponibles?");
        await(() -> tracked("modal cafe-oficina click"));
        clickText(followUp.getWindow().getDecorView(), "Ver cápsulas");
        assertEquals(host() + "/pages/capsulas-cafe", webPage(main));
    }

    @Test
    public void surveyPopupSendsTheRating() throws Exception {
        firstLogin("33445566R", "600999000", "1234");
        final Dialog popup = dialogWith("¿Nos recomendarías?");
        final View root = popup.getWindow().getDecorView();
        // The rating is picked by its label and then sent with the submit button; the thanks
        // dialog confirms it was sent.
        clickText(root, "9");
        clickText(root, "Enviar");
        dialogWith("¡Gracias por tu respuesta!");
        await(() -> tracked("modal nps-2026 click"));
    }

    private static String host() {
        return backend().baseUrl().replace(Backend.PREFIX, "");
    }

    private static Boolean tracked(String event) {
        return backend().area(Home.class).campaignEvents().contains(event) ? true : null;
    }
}
