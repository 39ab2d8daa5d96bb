/*
 * Fills NotifManagerImpl's package-visible api and apiBodyFactory fields, either from its stored
 * providers through injectMembers or from given values through the static helpers, which
 * NotifManagerImpl_Factory also calls.
 */
package com.quanelio.app.notification;

import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifManagerImpl_MembersInjector implements MembersInjector<NotifManagerImpl> {
  private final Provider<NotificationApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public NotifManagerImpl_MembersInjector(Provider<NotificationApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  public static MembersInjector<NotifManagerImpl> create(Provider<NotificationApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new NotifManagerImpl_MembersInjector(apiProvider, apiBodyFactoryProvider);
  }

  @Override
  public void injectMembers(NotifManagerImpl instance) {
    // Each call asks both providers again, so injecting twice can replace the fields with new
    // objects, depending on how those providers are scoped.
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a NotifManagerImpl throws
   * ClassCastException; the same holds for injectApiBodyFactory.
   */
  public static void injectApi(Object instance, NotificationApi api) {
    ((NotifManagerImpl) instance).api = api;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((NotifManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }
}
