package com.quanelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.magiclink.MagicLinkActivity;
import com.quanelio.app.splash.SplashActivity;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The backend starts, and the app is pointed at it, before the first App is created. */
    @BeforeClass
    public static void startBackend() {
        AppStart.BACKEND.baseUrl();
    }

    @Test
    public void aNewUserLandsOnTheLoginScreen() throws Exception {
        // settle returns whichever activity is current after five quiet seconds, so this asserts
        // the final screen, not the launcher activity.
        final Activity activity = AppStart.settle(AppStart.launch());
        assertTrue(activity instanceof AuthenticationActivity);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root)
                instanceof LogInFragment);
        // the layout's fixed text: the string resource of its L10n key
        assertEquals(L10n.strings().log_in_button_label(),
                ((TextView) activity.findViewById(R.id.log_in_button)).getText().toString());
    }

    @Test
    public void aMagicLinkIsKeptForTheAppToOpen() throws Exception {
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("quanelio://invoices"));
        // the manifest routes the app's scheme to MagicLinkActivity
        assertEquals(MagicLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        final Activity magicLink = Robolectric.buildActivity(MagicLinkActivity.class, link).setup().get();
        // Creating MagicLinkActivity stores the parsed link in the deeplink store; assertSame
        // holds because Invoices is a Kotlin object with one INSTANCE.
        assertSame(Deeplink.Invoices.INSTANCE, App.component().deeplinkStore().getDeeplink());

        final Intent relaunch = shadowOf(magicLink).getNextStartedActivity();
        assertEquals(new ComponentName(magicLink, SplashActivity.class), relaunch.getComponent());
        assertEquals(link.getData(), relaunch.getData());

        // the splash goes on to the login; the link waits there for the main screen
        final Activity settled = AppStart.settle(Robolectric.buildActivity(SplashActivity.class, relaunch).setup().get());
        assertTrue(settled instanceof AuthenticationActivity);
        // The link is still stored once the login screen is shown, so it has not been consumed
        // before the main screen.
        assertSame(Deeplink.Invoices.INSTANCE, App.component().deeplinkStore().getDeeplink());
    }
}
