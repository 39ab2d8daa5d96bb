/*
 * Sets the detail fragment's manager and dateFormat fields from providers. injectMembers takes one
 * value from each provider, manager first, and writes it straight into the field. These direct
 * writes rely on both fields being non-private and in this package. The static setters fill a
 * single field without providers.
 */
package com.quanelio.app.notification.ui.detail;

import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.NotificationDateFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailFragment_MembersInjector implements MembersInjector<NotificationDetailFragment> {
  private final Provider<NotifManager> managerProvider;

  private final Provider<NotificationDateFormat> dateFormatProvider;

  public NotificationDetailFragment_MembersInjector(Provider<NotifManager> managerProvider,
      Provider<NotificationDateFormat> dateFormatProvider) {
    this.managerProvider = managerProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  public static MembersInjector<NotificationDetailFragment> create(
      Provider<NotifManager> managerProvider,
      Provider<NotificationDateFormat> dateFormatProvider) {
    return new NotificationDetailFragment_MembersInjector(managerProvider, dateFormatProvider);
  }

  @Override
  public void injectMembers(NotificationDetailFragment instance) {
    // The providers are asked again on each injectMembers call, so whether the fields get shared
    // or fresh instances depends on how the providers are bound.
    injectManager(instance, managerProvider.get());
    injectDateFormat(instance, dateFormatProvider.get());
  }

  public static void injectManager(NotificationDetailFragment instance, NotifManager manager) {
    instance.manager = manager;
  }

  public static void injectDateFormat(NotificationDetailFragment instance,
      NotificationDateFormat dateFormat) {
    instance.dateFormat = dateFormat;
  }
}
