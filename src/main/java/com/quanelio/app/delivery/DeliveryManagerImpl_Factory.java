/*
 * Builds DeliveryManagerImpl objects for dependency injection. get() creates the object with its
 * no-argument constructor, then fills its three dependencies through the static setters of
 * DeliveryManagerImpl_MembersInjector, taking each value from its provider at that moment.
 */
package com.quanelio.app.delivery;

import com.quanelio.AppMessage;
import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryManagerImpl_Factory implements Factory<DeliveryManagerImpl> {
  private final Provider<DeliveryApi> deliveryApiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AppMessage> appMessageProvider;

  public DeliveryManagerImpl_Factory(Provider<DeliveryApi> deliveryApiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AppMessage> appMessageProvider) {
    this.deliveryApiProvider = deliveryApiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.appMessageProvider = appMessageProvider;
  }

  @Override
  public DeliveryManagerImpl get() {
    // The object has null dependency fields until the three inject calls below run, so nothing
    // should use it before get() returns.
    DeliveryManagerImpl instance = newInstance();
    DeliveryManagerImpl_MembersInjector.injectDeliveryApi(instance, deliveryApiProvider.get());
    DeliveryManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    DeliveryManagerImpl_MembersInjector.injectAppMessage(instance, appMessageProvider.get());
    return instance;
  }

  public static DeliveryManagerImpl_Factory create(Provider<DeliveryApi> deliveryApiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AppMessage> appMessageProvider) {
    return new DeliveryManagerImpl_Factory(deliveryApiProvider, apiBodyFactoryProvider, appMessageProvider);
  }

  public static DeliveryManagerImpl newInstance() {
    // Leaves every injected field unset, so a caller using newInstance alone must inject the
    // members itself.
    return new DeliveryManagerImpl();
  }
}
