/*
 * Dagger Factory for the CustomerSupportApi binding of CustomerSupportModule: get() resolves the
 * ApiBuilder and Retrofit providers and calls the module's provides method through the static
 * customerSupportApi helper.
 */
package com.quanelio.app.customersupport;

import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerSupportModule_CustomerSupportApiFactory implements Factory<CustomerSupportApi> {
  private final CustomerSupportModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores the module and the providers without resolving them.
   */
  public CustomerSupportModule_CustomerSupportApiFactory(CustomerSupportModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerSupportApi get() {
    // Each call resolves both providers again and builds through the module; keeping a single
    // instance is left to the component.
    return customerSupportApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static CustomerSupportModule_CustomerSupportApiFactory create(CustomerSupportModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new CustomerSupportModule_CustomerSupportApiFactory(module, builderProvider, retrofitProvider);
  }

  public static CustomerSupportApi customerSupportApi(CustomerSupportModule instance,
      ApiBuilder builder, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, since the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.customerSupportApi(builder, retrofit));
  }
}
