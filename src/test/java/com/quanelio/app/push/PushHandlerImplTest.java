/*
 * Calls PushHandlerImpl.handlePush directly with plain data maps, after setting its context and a
 * lazy TrialManager by hand. The TrialManager is a dynamic proxy that records each event passed to
 * trigger, so a test can check which trial event a push type raised. Posted notifications are read
 * back from Robolectric's shadow NotificationManager, including the intents behind tap and
 * dismissal.
 */
package com.quanelio.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.quanelio.app.trial.TrialEvent;
import com.quanelio.app.trial.TrialManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushHandlerImplTest {

    /**
     * JUnit builds a new test instance for each test, so this list starts empty each time.
     */
    private final List<TrialEvent> triggered = new ArrayList<>();
    private PushHandlerImpl handler;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        final Application context = RuntimeEnvironment.getApplication();
        // The proxy answers every TrialManager method: trigger adds its first argument to
        // triggered, and any other call does nothing and returns null.
        final TrialManager trialManager = (TrialManager) Proxy.newProxyInstance(
                TrialManager.class.getClassLoader(),
                new Class<?>[]{TrialManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("trigger")) {
                        triggered.add((TrialEvent) args[0]);
                    }
                    return null;
                });
        handler = new PushHandlerImpl();
        handler.context = context;
        // Every lookup through the lazy holder returns the same proxy, so all triggers land in one
        // list.
        handler.trialManagerLazy = () -> trialManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a map from alternating keys and values: ("a", "1", "b", "2") gives a=1 and b=2, while
     * an odd count throws at keyValues[i + 1].
     */
    private static Map<String, String> data(String... keyValues) {
        final Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void trialEventWithoutBodyOnlyReachesTheTrialManager() {
        // A trial type with no body raises exactly one trial event and posts nothing.
        handler.handlePush(data(PushHandler.KEY_TYPE, PushHandlerImpl.TYPE_TRIAL_INSTALLATION_DATE_CHANGED));

        assertEquals(1, triggered.size());
        assertEquals(TrialEvent.InstallDateChanged, triggered.get(0));
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void pushWithBodyIsShownAndOpensThePushReceiver() {
        // Here the text is under the key "default", and the push has a campaign, which the tap and
        // dismiss intents below depend on.
        handler.handlePush(data(
                PushHandler.KEY_TYPE, PushHandlerImpl.TYPE_TRIAL_UPGRADE_TO_CUSTOMER,
                "default", "Welcome, you are a customer now",
                "campaign", "spring"));

        assertEquals(TrialEvent.UpgradeToCustomer, triggered.get(0));
        final List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        final Notification notification = notifications.get(0);
        // no title in the push: the app name; the generic deeplink goes to the default channel
        assertEquals("Quanelio", shadowOf(notification).getContentTitle().toString());
        assertEquals("Welcome, you are a customer now", shadowOf(notification).getContentText().toString());
        assertEquals("default", notification.getChannelId());

        // The saved intent is the one the PendingIntent wraps, so its target and extras can be
        // checked without sending it.
        final Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushReceiverActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("spring", tap.getStringExtra("arg.Campaign"));
        // a campaign also tracks the dismissal
        final Intent delete = shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals(PushDeleteReceiver.class.getName(), delete.getComponent().getClassName());
    }

    @Test
    public void pushWithoutCampaignHasNoDismissTracking() {
        // This push has no type, so it raises no trial event; its given title replaces the app
        // name; and it has no campaign, so it gets no delete intent, though tapping it still opens
        // something.
        handler.handlePush(data("body", "Your invoice is ready", "title", "Invoices"));

        final Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Invoices", shadowOf(notification).getContentTitle().toString());
        assertNull(notification.deleteIntent);
        assertNotNull(notification.contentIntent);
        assertTrue(triggered.isEmpty());
    }
}
