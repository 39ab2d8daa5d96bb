/*
 * Dagger MembersInjector that writes the package-private @Inject fields of an existing
 * CustomerSupportManagerImpl. injectMembers pulls one value from each Provider and hands it to a
 * static setter. CustomerSupportManagerImpl_Factory calls the same static setters directly, so it
 * needs no injector instance.
 */
package com.quanelio.app.customersupport;

import com.quanelio.AppMessage;
import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBodyFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerSupportManagerImpl_MembersInjector implements MembersInjector<CustomerSupportManagerImpl> {
  private final Provider<CustomerSupportApi> customerSupportApiProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Holds the providers only; every injectMembers call fetches from them again.
   */
  public CustomerSupportManagerImpl_MembersInjector(
      Provider<CustomerSupportApi> customerSupportApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.customerSupportApiProvider = customerSupportApiProvider;
    this.appMessageProvider = appMessageProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CustomerSupportManagerImpl> create(
      Provider<CustomerSupportApi> customerSupportApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new CustomerSupportManagerImpl_MembersInjector(customerSupportApiProvider, appMessageProvider, apiBodyFactoryProvider, gsonProvider);
  }

  /**
   * Sets the fields in the order API, message, body factory, Gson; the instance is usable only
   * after all four have run.
   */
  @Override
  public void injectMembers(CustomerSupportManagerImpl instance) {
    injectCustomerSupportApi(instance, customerSupportApiProvider.get());
    injectAppMessage(instance, appMessageProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Each setter takes Object and casts it, so passing anything other than a
   * CustomerSupportManagerImpl throws ClassCastException; the value is assigned as given, null
   * included.
   */
  public static void injectCustomerSupportApi(Object instance,
      CustomerSupportApi customerSupportApi) {
    ((CustomerSupportManagerImpl) instance).customerSupportApi = customerSupportApi;
  }

  public static void injectAppMessage(Object instance, AppMessage appMessage) {
    ((CustomerSupportManagerImpl) instance).appMessage = appMessage;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((CustomerSupportManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }

  public static void injectGson(Object instance, Gson gson) {
    ((CustomerSupportManagerImpl) instance).gson = gson;
  }
}
