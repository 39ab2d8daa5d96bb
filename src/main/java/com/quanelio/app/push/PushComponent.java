/*
 * Dagger subcomponent exposing the push manager, token and handler.
 */
package com.quanelio.app.push;

import dagger.Subcomponent;

@Subcomponent
public interface PushComponent {
  PushManager pushManager();
  PushToken pushToken();
  PushHandler pushHandler();
}
