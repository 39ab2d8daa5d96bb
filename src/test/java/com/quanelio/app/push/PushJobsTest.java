/*
 * Runs pushes end to end. Each push builds a fresh PushMessagingService, hands it an intent with
 * the FCM receive action and the data as extras, and waits for the notification with that title.
 * The tests then fire the notification's PendingIntents and build PushReceiverActivity from the
 * intent that Robolectric recorded as started. They also check the backend's Home area for the
 * account's device id and campaign events. The backend is started once for the class, so all three
 * tests use the same backend.
 */
package com.quanelio.app.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Home;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.enterWithPin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.relaunchAfterFirstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push reaches the app as FCM hands it to PushMessagingService: PushHandlerImpl posts the notification on its
 * channel and Home's badge refreshes; tapping it opens PushReceiverActivity and, after the PIN, its screen;
 * dismissing it is tracked. The device's id is sent at login and dropped at logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    @Test
    public void pushIsPostedAndItsTapOpensItsScreenAfterThePin() throws Exception {
        // The token arrives before login, and it must reach the backend for this account once
        // login completes.
        service().onNewToken("fcm-device-fede");
        final Activity main = firstLogin("33445566R", "600999000", "1234");
        // Waits until the backend holds a device id for this account, then checks that it is the
        // token given above.
        await(() -> backend().area(Home.class).deviceId("33445566R"));
        assertEquals("fcm-device-fede", backend().area(Home.class).deviceId("33445566R"));
        final View bell = main.findViewById(R.id.img_notifications);
        await(() -> badge(bell) == R.drawable.img_notifications ? bell : null);

        final Notification notification = push("deliveries", "Tu reparto llega mañana",
                "Lo recibirás entre las 9:00 y las 14:00.", "reparto-manana");
        // Here the "deliveries" type is posted on the channel of the same name.
        assertEquals("deliveries", notification.getChannelId());
        assertEquals("Tu reparto llega mañana", notification.extras.getString(Notification.EXTRA_TITLE));
        // Posting the push must also turn the bell to the alert drawable.
        await(() -> badge(bell) == R.drawable.img_notification_alert ? bell : null);

        // Under Robolectric, sending the tap intent only records a started activity, so the
        // receiver is built from that recorded intent.
        notification.contentIntent.send();
        Activity activity = Robolectric.buildActivity(PushReceiverActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> tracked("push reparto-manana click"));
        // The receiver leads through one or more screens to authentication, and next is followed
        // until that screen is reached.
        while (!(activity instanceof AuthenticationActivity)) {
            activity = next(activity);
        }
        final FragmentActivity again = (FragmentActivity) enterWithPin((FragmentActivity) activity, "1234");
        // After the PIN, the push's screen must be shown: the fragment tagged
        // tag.DeliveryListFragment must exist and be visible.
        await(() -> {
            final Fragment deliveries = again.getSupportFragmentManager().findFragmentByTag("tag.DeliveryListFragment");
            return deliveries != null && deliveries.isVisible() ? deliveries : null;
        });
    }

    @Test
    public void eachPushKeepsItsOwnScreenAndCampaign() throws Exception {
        // Only the app start is needed here, without logging in.
        start();
        final Notification invoices = push("invoices", "Tu factura ya está disponible",
                "Consulta tu factura de diciembre.", "factura-diciembre");
        // A second push with another campaign is posted but never touched, to show that the first
        // push keeps its own data.
        push("deliveries", "Tu reparto llega mañana", "Lo recibirás entre las 9:00 y las 14:00.", "reparto-manana");

        invoices.contentIntent.send();
        Robolectric.buildActivity(PushReceiverActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The tapped push stored its own deeplink, Invoices, not the deeplink of the later
        // deliveries push.
        assertEquals(Deeplink.Invoices.INSTANCE, App.component().deeplinkStore().getDeeplink());
        await(() -> tracked("push factura-diciembre click"));
        invoices.deleteIntent.send();
        settle();
        await(() -> tracked("push factura-diciembre cancel"));
        // Neither a click nor a cancel was recorded for the untouched push's campaign.
        assertFalse(backend().area(Home.class).campaignEvents().stream().anyMatch(e -> e.contains("reparto-manana")));
    }

    @Test
    public void logoutDropsTheDeviceId() throws Exception {
        service().onNewToken("fcm-device-ana");
        // The token is set just before this relaunch and must reach the backend for this account;
        // the returned fragment is where the menu and logout are driven from.
        final Fragment authenticate = relaunchAfterFirstLogin();
        final FragmentActivity auth = authenticate.requireActivity();
        assertEquals("fcm-device-ana", await(() -> backend().area(Home.class).deviceId("12345678Z")));
        click(authenticate, R.id.app_bar_menu);
        clickText(authenticate.requireView(), L10n.strings().log_out_menu_item_title());
        final Dialog confirm = dialogWith(L10n.strings().log_out_confirm_dialog_message());
        clickText(confirm.getWindow().getDecorView(), L10n.strings().log_out_confirm_dialog_button());
        await(() -> fragment(auth, LogInFragment.class));
        // After logout, the locally kept push token is empty.
        assertNull(App.component().componentPush().pushToken().get());
    }

    /**
     * Each call builds and creates a new service instance, and no instance is kept between calls.
     */
    private static PushMessagingService service() {
        return Robolectric.buildService(PushMessagingService.class).create().get();
    }

    /** A data message as FCM delivers it; returns the notification posted for it. */
    private static Notification push(String type, String title, String body, String campaign) throws Exception {
        // The intent carries the FCM receive action with the push data as extras, and handleIntent
        // processes it as a delivered message.
        final Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", type)
                .putExtra("title", title)
                .putExtra("body", body)
                .putExtra("campaign", campaign);
        service().handleIntent(intent);
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Filters by EXTRA_TITLE so that, when several notifications are posted, the one for this
        // push is returned; await yields it once it appears.
        return await(() -> shadowOf(manager).getAllNotifications().stream()
                .filter(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().orElse(null));
    }

    private static Boolean tracked(String event) {
        return backend().area(Home.class).campaignEvents().contains(event) ? true : null;
    }

    /**
     * Returns 0 when the bell has no background, otherwise the resource id its drawable was
     * created from.
     */
    private static int badge(View bell) {
        return bell.getBackground() == null ? 0 : shadowOf(bell.getBackground()).getCreatedFromResId();
    }
}
