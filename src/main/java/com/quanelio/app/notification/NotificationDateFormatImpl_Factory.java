/*
 * Creates NotificationDateFormatImpl for Dagger by constructing it and then setting its Context
 * field through the members injector.
 */
package com.quanelio.app.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDateFormatImpl_Factory implements Factory<NotificationDateFormatImpl> {
  private final Provider<Context> contextProvider;

  public NotificationDateFormatImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationDateFormatImpl get() {
    // Each get builds a new instance, in line with the unscoped binding in NotificationModule;
    // nothing is cached here.
    NotificationDateFormatImpl instance = newInstance();
    NotificationDateFormatImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static NotificationDateFormatImpl_Factory create(Provider<Context> contextProvider) {
    return new NotificationDateFormatImpl_Factory(contextProvider);
  }

  public static NotificationDateFormatImpl newInstance() {
    return new NotificationDateFormatImpl();
  }
}
