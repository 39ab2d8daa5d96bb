/*
 * Turns incoming push data maps into system notifications and reacts to trial-related push types.
 * handlePush first picks the text. It then lets handleTrialEvents fire a TrialManager event and
 * choose a deeplink, falling back to Deeplink.parsePush. It makes sure a channel exists for that
 * deeplink, posts the notification and broadcasts NOTIFICATIONS_CHANGE locally. Separately,
 * ensureNotificationsChannel creates the default channel and polls on a main-thread Handler until
 * notifications are enabled before running its callback.
 */
package com.quanelio.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quanelio.R;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.trial.TrialEvent;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.crash.CrashManager;
import com.quanelio.core.utils.Android;
import com.quanelio.ui.utils.ContextUtils;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import io.noties.debug.Debug;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class PushHandlerImpl implements PushHandler {
  /**
   * These are the values of the "type" entry that handleTrialEvents maps to a TrialEvent. Any
   * other type triggers nothing.
   */
  @VisibleForTesting static final String TYPE_TRIAL_UPGRADE_TO_CUSTOMER = "trial_to_contract";
  @VisibleForTesting static final String TYPE_TRIAL_INSTALLATION_DATE_CHANGED =
      "trial_installation_date";
  private static final String DEFAULT_CHANNEL_ID = "default";
  private static final String DEFAULT_CHANNEL_NAME = "System";
  public static final String NOTIFICATIONS_CHANGE = "notifications_change";

  @Inject Context context;
  @Inject ActivityStack activityStack;
  /**
   * Lazy, so the TrialManager is obtained only when a trial push type actually arrives.
   */
  @Inject Lazy<TrialManager> trialManagerLazy;

  /**
   * Created once on first use and bound to the main looper, so retry runnables run on the main
   * thread. Because it is shared, a new call can cancel an earlier retry loop.
   */
  private final Lazy<Handler> handlerLazy =
      DoubleCheck.lazy(() -> new Handler(Looper.getMainLooper()));

  @Inject PushHandlerImpl(){

  }

  @Override public void handlePush(@NonNull final Map<String, String> data) {
    Debug.i(data);
    if (data == null) {
      return;
    }
    String type = data.get(KEY_TYPE);
    if (type != null) {
      CrashManager.log("[Push] received type:" + type);
    }

    // "body" wins whenever it is non-null, even if it is empty. For example, {"body":"",
    // "default":"Hi"} yields "", and no notification is posted.
    String body = firstNonNull(data.get("body"), data.get("default"));
    if(TextUtils.isEmpty(body)) {
      //trigger trial manager events even when body is empty / not
      //provided
      handleTrialEvents(data);
      return; // need a body to have any practical effect
    }
    Deeplink deeplink = handleTrialEvents(data);

    String title = firstNonNull(data.get("title"),
        context.getString(R.string.app_name));

    if (deeplink == null) {
      deeplink = Deeplink.parsePush(data);
    }
    final String campaign = data.get("campaign");
    CrashManager.log("[Push] deeplink:" + deeplink + ", campaign:'" + campaign + "'");

    // Runs on every push so that a channel for this deeplink type exists before the builder refers
    // to it. For example, Deeplink.Deliveries maps to the channel "deliveries".
    String channelId = ensureNotificationChannel(deeplink);
    Debug.i(String.format("channel:'%s', deeplink:%s, campaign:'%s'", channelId, deeplink, campaign));

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, channelId)
            .setColor(ContextUtils.getColor(context, R.color.aqua))
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setContentText(body)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle(title);

    // The request code and the notification id are both the channel id's hash. So a second push on
    // the same channel replaces the visible notification, and FLAG_UPDATE_CURRENT replaces its
    // PendingIntent extras.
    builder.setContentIntent(
        PendingIntent.getActivity(context, channelId.hashCode(), PushReceiverActivity.makeIntent(context, deeplink, campaign), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    // The delete broadcast carries the campaign, so it is attached only when a campaign is
    // present.
    if (!TextUtils.isEmpty(campaign)) {
      builder.setDeleteIntent(PendingIntent.getBroadcast(context, channelId.hashCode(), PushDeleteReceiver.Companion.intent(context, campaign), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
    NotificationManagerCompat.from(context).notify(channelId.hashCode(), builder.build());

    Intent intent = new Intent(NOTIFICATIONS_CHANGE);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

  }

  @Override public void ensureNotificationsChannel(final Runnable callback) {
    // When Android.version is below 26, the callback runs at once. It also runs at once, on the
    // caller's thread, when there is no NotificationManager or the default channel already exists.
    if (Android.version >= 26) {
      NotificationManager manager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager == null) {
        callback.run();
      } else if (hasDefaultChannel(manager)) {
        callback.run();
      } else {
        ensureDefaultNotificationChannel();
        final Handler handler = handlerLazy.get();
        // Drops every pending runnable on the shared handler. An earlier retry loop therefore
        // stops, and its callback never runs.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
          // The first check runs right after posting, then up to five more run at 10 s steps. If
          // notifications stay off, the callback fires on the sixth check, about 50 s later.
          private int attempts = 0;
          private final static int MAX_ATTEMPTS = 5;

          @Override public void run() {
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            Debug.i(String.format("areNotificationsEnabled: %s", areNotificationsEnabled));
            // retry a limited number of times so the callback is always triggered eventually
            if (areNotificationsEnabled) {
              callback.run();
            } else if (attempts++ < MAX_ATTEMPTS) {
              handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS * 10);
            } else {
              Debug.i("notifications are disabled after %s attempts, triggering callback anyway",
                  MAX_ATTEMPTS);
              callback.run();
            }

          }
        });
      }
    } else {
      callback.run();
    }
  }

  /**
   * Maps the type to a TrialEvent, fires it on TrialManager and returns the deeplink to open.
   * InstallDateChanged gives Deliveries and UpgradeToCustomer gives Generic. A missing or unknown
   * type returns null and fires nothing.
   */
  private Deeplink handleTrialEvents(final @NonNull Map<String, String> data) {
    String type = data.get(KEY_TYPE);
    if(type == null) {
      return null;
    }

    final TrialEvent event;
    switch (type) {
      case TYPE_TRIAL_UPGRADE_TO_CUSTOMER:
        event = TrialEvent.UpgradeToCustomer;
        break;
      case TYPE_TRIAL_INSTALLATION_DATE_CHANGED:
        event = TrialEvent.InstallDateChanged;
        break;
      default:
        event = null;
        break;
    }
    Debug.i(String.format("type: %s, event: %s", type, event));
    if (event == null) {
      return null;
    }
    final Deeplink deeplink;
    switch (event) {
      case InstallDateChanged:
        deeplink = Deeplink.Deliveries.INSTANCE;
        break;
      case UpgradeToCustomer:
        deeplink = Deeplink.Generic.INSTANCE;
        break;
      default:
        throw new IllegalStateException("Unexpected trial event: " + event);
    }
    trialManagerLazy.get().trigger(event);
    return deeplink;
  }

  private void ensureDefaultNotificationChannel() {
    ensureNotificationChannel(null);
  }

  /**
   * Returns the channel id for the deeplink. When Android.version is 26 or more, it creates that
   * channel if it does not exist yet; an existing channel keeps its settings.
   */
  private String ensureNotificationChannel(@Nullable Deeplink deeplink) {
    final String channelId;
    final String channelName;
    // Null and Generic share the default "System" channel, which is the one
    // ensureNotificationsChannel checks for.
    if (deeplink == null || deeplink instanceof Deeplink.Generic) {
      channelId = DEFAULT_CHANNEL_ID;
      channelName = DEFAULT_CHANNEL_NAME;
    } else {
      final Class<? extends Deeplink> deeplinkClass = deeplink.getClass();
      channelName = deeplinkClass.getSimpleName();
      // Locale.US keeps the lowercasing independent of the device locale.
      channelId = channelName.toLowerCase(Locale.US);
    }
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Android.version >= 26 && manager != null) {
      if (manager.getNotificationChannel(channelId) == null) {
        NotificationChannel channel =
            new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(true);
        channel.enableLights(true);
        channel.setLightColor(ContextUtils.getColor(context, R.color.aqua));
        manager.createNotificationChannel(channel);
      }
    }
    return channelId;
  }

  private boolean hasDefaultChannel(final NotificationManager manager) {
    return manager.getNotificationChannel(DEFAULT_CHANNEL_ID) != null;
  }

  /**
   * Only null falls through to b; an empty string counts as present.
   */
  private static <T> T firstNonNull(T a, T b) {
    return (a != null ? a : b);
  }
}
