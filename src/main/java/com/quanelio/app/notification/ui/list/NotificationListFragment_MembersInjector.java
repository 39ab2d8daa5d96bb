/*
 * Fills the list fragment's manager and dateFormat fields. injectMembers gets one value from each
 * provider, manager first, and assigns it directly, which works because both fields are
 * non-private and in this package. The static create and per-field setters give the same result
 * without keeping an instance.
 */
package com.quanelio.app.notification.ui.list;

import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.NotificationDateFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<NotifManager> managerProvider;

  private final Provider<NotificationDateFormat> dateFormatProvider;

  public NotificationListFragment_MembersInjector(Provider<NotifManager> managerProvider,
      Provider<NotificationDateFormat> dateFormatProvider) {
    this.managerProvider = managerProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<NotifManager> managerProvider,
      Provider<NotificationDateFormat> dateFormatProvider) {
    return new NotificationListFragment_MembersInjector(managerProvider, dateFormatProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // Each injectMembers call asks the providers again, so repeated injection replaces the fields
    // with whatever the providers return at that time.
    injectManager(instance, managerProvider.get());
    injectDateFormat(instance, dateFormatProvider.get());
  }

  public static void injectManager(NotificationListFragment instance, NotifManager manager) {
    instance.manager = manager;
  }

  public static void injectDateFormat(NotificationListFragment instance,
      NotificationDateFormat dateFormat) {
    instance.dateFormat = dateFormat;
  }
}
