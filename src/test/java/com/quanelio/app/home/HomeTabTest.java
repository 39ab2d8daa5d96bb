package com.quanelio.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.ui.detail.normal.SurveyModalDialog;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login MainActivity opens on its Home tab with what the backend holds for the selected contract;
 * a customer with several contracts first picks one (PickContractFragment) and Home shows that one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    @Test
    public void singleContractOpensHomeWithItsDataUnreadBadgeAndSurvey() throws Exception {
        final Activity main = firstLogin("12345678Z", "600111222", "1234");
        assertFalse(App.component().accountManager().hasMultipleContracts());

        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Ana")) ? main : null);
        final List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Calle mayor 1, barcelona"));
        assertTrue(texts.toString(), texts.contains("Tu factura de noviembre ya está disponible"));
        final View bell = main.findViewById(R.id.img_notifications);
        await(() -> shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.img_notification_alert
                ? bell : null);
        // the satisfaction survey of home-info is offered over Home
        final Dialog survey = ShadowDialog.getLatestDialog();
        assertTrue(survey instanceof SurveyModalDialog && survey.isShowing());
        assertTrue(texts(survey.getWindow().getDecorView()).contains("¿Qué tal tu último reparto?"));
    }

    @Test
    public void severalContractsPickOneAndHomeShowsIt() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        assertTrue(App.component().accountManager().hasMultipleContracts());
        assertEquals("28||2002", App.component().accountManager().selectedContractNumber());

        await(() -> texts(main.getWindow().getDecorView()).contains(L10n.strings().hello_user("Gil oficinas"))
                ? main : null);
        final List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Calle alcalá 100, madrid"));
        assertTrue(texts.toString(), texts.contains("Reparto urgente solicitado"));
        assertFalse(texts.toString(), texts.contains(L10n.strings().hello_user("Bruno")));
    }
}
