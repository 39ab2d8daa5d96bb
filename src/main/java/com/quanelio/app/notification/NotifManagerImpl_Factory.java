/*
 * Creates NotifManagerImpl for Dagger: it calls the no-arg constructor, then sets the api field
 * and then the request-body factory field through NotifManagerImpl_MembersInjector.
 */
package com.quanelio.app.notification;

import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifManagerImpl_Factory implements Factory<NotifManagerImpl> {
  private final Provider<NotificationApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public NotifManagerImpl_Factory(Provider<NotificationApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  @Override
  public NotifManagerImpl get() {
    // Between construction and the two inject calls the fields are null; the instance is not
    // handed out until both are set.
    NotifManagerImpl instance = newInstance();
    NotifManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    NotifManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    return instance;
  }

  public static NotifManagerImpl_Factory create(Provider<NotificationApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new NotifManagerImpl_Factory(apiProvider, apiBodyFactoryProvider);
  }

  /**
   * Does no injection, so a caller using it alone must set both fields itself before calling any
   * manager method.
   */
  public static NotifManagerImpl newInstance() {
    return new NotifManagerImpl();
  }
}
