package com.quanelio.app.push;

public interface PushManager {
  void ensureNotificationChannel();

  /**
   * Call this when user goes through successful authentication
   */
  void onUserLoggedIn();

  void onUserLoggedOut();
}
