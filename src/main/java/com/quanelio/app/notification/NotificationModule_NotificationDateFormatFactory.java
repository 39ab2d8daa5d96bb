/*
 * Supplies NotificationDateFormat by obtaining a NotificationDateFormatImpl from its provider and
 * passing it through the module's notificationDateFormat method.
 */
package com.quanelio.app.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationDateFormatFactory implements Factory<NotificationDateFormat> {
  private final NotificationModule module;

  private final Provider<NotificationDateFormatImpl> implProvider;

  public NotificationModule_NotificationDateFormatFactory(NotificationModule module,
      Provider<NotificationDateFormatImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NotificationDateFormat get() {
    // Each get asks the provider again and, with the unscoped binding, yields a new formatter.
    return notificationDateFormat(module, implProvider.get());
  }

  public static NotificationModule_NotificationDateFormatFactory create(NotificationModule module,
      Provider<NotificationDateFormatImpl> implProvider) {
    return new NotificationModule_NotificationDateFormatFactory(module, implProvider);
  }

  /**
   * impl is typed Object and cast back to NotificationDateFormatImpl; a null result from the
   * module method throws NullPointerException through checkNotNullFromProvides.
   */
  public static NotificationDateFormat notificationDateFormat(NotificationModule instance,
      Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.notificationDateFormat((NotificationDateFormatImpl) impl));
  }
}
