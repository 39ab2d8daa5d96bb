/*
 * Writes the three dependencies of DeliveryManagerImpl straight into its fields. injectMembers
 * fetches one value from each provider and hands it to the matching static setter.
 * DeliveryManagerImpl_Factory.get calls the same static setters, so both paths set the fields in
 * the same order: delivery API, body factory, then message.
 */
package com.quanelio.app.delivery;

import com.quanelio.AppMessage;
import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryManagerImpl_MembersInjector implements MembersInjector<DeliveryManagerImpl> {
  private final Provider<DeliveryApi> deliveryApiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AppMessage> appMessageProvider;

  public DeliveryManagerImpl_MembersInjector(Provider<DeliveryApi> deliveryApiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AppMessage> appMessageProvider) {
    this.deliveryApiProvider = deliveryApiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.appMessageProvider = appMessageProvider;
  }

  public static MembersInjector<DeliveryManagerImpl> create(
      Provider<DeliveryApi> deliveryApiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AppMessage> appMessageProvider) {
    return new DeliveryManagerImpl_MembersInjector(deliveryApiProvider, apiBodyFactoryProvider, appMessageProvider);
  }

  @Override
  public void injectMembers(DeliveryManagerImpl instance) {
    // Each call asks its provider again, so the values are whatever the providers supply at
    // injection time, shared or new according to their scope.
    injectDeliveryApi(instance, deliveryApiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    injectAppMessage(instance, appMessageProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than a DeliveryManagerImpl fails with
   * ClassCastException.
   */
  public static void injectDeliveryApi(Object instance, DeliveryApi deliveryApi) {
    ((DeliveryManagerImpl) instance).deliveryApi = deliveryApi;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((DeliveryManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }

  public static void injectAppMessage(Object instance, AppMessage appMessage) {
    ((DeliveryManagerImpl) instance).appMessage = appMessage;
  }
}
