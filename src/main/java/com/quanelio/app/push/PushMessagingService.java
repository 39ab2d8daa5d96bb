package com.quanelio.app.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quanelio.App;

/**
 * Receives the pushes of Firebase Cloud Messaging and the refreshed tokens of this device.
 */
public class PushMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(@NonNull RemoteMessage message) {
    App.component().componentPush().pushHandler().handlePush(message.getData());
  }

  @Override
  public void onNewToken(@NonNull String token) {
    final PushComponent component = App.component().componentPush();
    component.pushToken().set(token);
    component.pushManager().onUserLoggedIn();
  }
}
