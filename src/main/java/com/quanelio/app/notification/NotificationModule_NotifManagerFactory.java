/*
 * Supplies NotifManager by obtaining a NotifManagerImpl from its provider and passing it through
 * the module's notifManager method.
 */
package com.quanelio.app.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotifManagerFactory implements Factory<NotifManager> {
  private final NotificationModule module;

  private final Provider<NotifManagerImpl> implProvider;

  public NotificationModule_NotifManagerFactory(NotificationModule module,
      Provider<NotifManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NotifManager get() {
    // The provider is read on every get; any single-instance behaviour depends on the provider
    // handed to this factory.
    return notifManager(module, implProvider.get());
  }

  public static NotificationModule_NotifManagerFactory create(NotificationModule module,
      Provider<NotifManagerImpl> implProvider) {
    return new NotificationModule_NotifManagerFactory(module, implProvider);
  }

  /**
   * impl is typed Object and cast back; checkNotNullFromProvides throws NullPointerException if
   * the module method returns null, since the binding is not nullable.
   */
  public static NotifManager notifManager(NotificationModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.notifManager((NotifManagerImpl) impl));
  }
}
