/*
 * Sets NotificationDateFormatImpl's Context field, from a stored provider in injectMembers or from
 * a given value in the static injectContext.
 */
package com.quanelio.app.notification;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDateFormatImpl_MembersInjector implements MembersInjector<NotificationDateFormatImpl> {
  private final Provider<Context> contextProvider;

  public NotificationDateFormatImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NotificationDateFormatImpl> create(
      Provider<Context> contextProvider) {
    return new NotificationDateFormatImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NotificationDateFormatImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Casts the Object argument, so anything other than a NotificationDateFormatImpl throws
   * ClassCastException.
   */
  public static void injectContext(Object instance, Context context) {
    ((NotificationDateFormatImpl) instance).context = context;
  }
}
