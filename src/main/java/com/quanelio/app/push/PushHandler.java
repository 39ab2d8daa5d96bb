package com.quanelio.app.push;

import androidx.annotation.NonNull;

import java.util.Map;

public interface PushHandler {
  /**
   * Data key whose value chooses the trial event handling and is logged.
   */
  String KEY_TYPE = "type";

  void handlePush(@NonNull final Map<String, String> data);

  /**
   * Creates the default notification channel if running on O or above and executes the callback
   * once notifications are enabled, or after a limited number of retries.
   *
   * @param callback executed when the notification channel is created / checked that already exist
   */
  void ensureNotificationsChannel(Runnable callback);

}
