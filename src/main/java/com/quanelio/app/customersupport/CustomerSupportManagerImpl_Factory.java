/*
 * Dagger Factory that creates CustomerSupportManagerImpl: newInstance runs the empty @Inject
 * constructor, and get() then fills the four injected fields through the static setters of
 * CustomerSupportManagerImpl_MembersInjector. Each get() call makes a new instance and pulls a
 * value from every Provider, so any singleton scope has to come from the component that uses this
 * factory.
 */
package com.quanelio.app.customersupport;

import com.quanelio.AppMessage;
import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBodyFactory;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerSupportManagerImpl_Factory implements Factory<CustomerSupportManagerImpl> {
  private final Provider<CustomerSupportApi> customerSupportApiProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public CustomerSupportManagerImpl_Factory(Provider<CustomerSupportApi> customerSupportApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.customerSupportApiProvider = customerSupportApiProvider;
    this.appMessageProvider = appMessageProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CustomerSupportManagerImpl get() {
    // Construction comes first and injection after, so the instance's fields are null until the
    // four calls below have run.
    CustomerSupportManagerImpl instance = newInstance();
    CustomerSupportManagerImpl_MembersInjector.injectCustomerSupportApi(instance, customerSupportApiProvider.get());
    CustomerSupportManagerImpl_MembersInjector.injectAppMessage(instance, appMessageProvider.get());
    CustomerSupportManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    CustomerSupportManagerImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CustomerSupportManagerImpl_Factory create(
      Provider<CustomerSupportApi> customerSupportApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new CustomerSupportManagerImpl_Factory(customerSupportApiProvider, appMessageProvider, apiBodyFactoryProvider, gsonProvider);
  }

  /**
   * Returns an instance with none of its fields injected.
   */
  public static CustomerSupportManagerImpl newInstance() {
    return new CustomerSupportManagerImpl();
  }
}
