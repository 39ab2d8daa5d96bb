/*
 * Wraps DeliveryModule.deliveryApi as a Factory. On each call, get() pulls an ApiBuilder and a
 * Retrofit from its providers and passes them to the module method through the static deliveryApi
 * helper.
 */
package com.quanelio.app.delivery;

import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeliveryModule_DeliveryApiFactory implements Factory<DeliveryApi> {
  private final DeliveryModule module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DeliveryModule_DeliveryApiFactory(DeliveryModule module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeliveryApi get() {
    return deliveryApi(module, apiBuilderProvider.get(), retrofitProvider.get());
  }

  public static DeliveryModule_DeliveryApiFactory create(DeliveryModule module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Retrofit> retrofitProvider) {
    return new DeliveryModule_DeliveryApiFactory(module, apiBuilderProvider, retrofitProvider);
  }

  public static DeliveryApi deliveryApi(DeliveryModule instance, ApiBuilder apiBuilder,
      Retrofit protectedApi) {
    // Throws NullPointerException if the module method returns null, because a @Provides method
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.deliveryApi(apiBuilder, protectedApi));
  }
}
