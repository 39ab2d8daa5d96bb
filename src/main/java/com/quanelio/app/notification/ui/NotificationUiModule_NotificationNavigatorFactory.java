/*
 * Provider for the module's navigator. Both get and the static notificationNavigator call the
 * module's provides method and pass the result through Dagger's non-null check. A module built
 * with a null navigator therefore fails at lookup instead of handing out null.
 */
package com.quanelio.app.notification.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationUiModule_NotificationNavigatorFactory implements Factory<NotificationNavigator> {
  private final NotificationUiModule module;

  public NotificationUiModule_NotificationNavigatorFactory(NotificationUiModule module) {
    this.module = module;
  }

  @Override
  public NotificationNavigator get() {
    return notificationNavigator(module);
  }

  public static NotificationUiModule_NotificationNavigatorFactory create(
      NotificationUiModule module) {
    return new NotificationUiModule_NotificationNavigatorFactory(module);
  }

  public static NotificationNavigator notificationNavigator(NotificationUiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.notificationNavigator());
  }
}
