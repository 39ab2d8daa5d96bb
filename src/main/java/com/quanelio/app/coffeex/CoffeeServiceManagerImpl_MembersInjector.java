/*
 * Dagger members injector that sets the api and apiBodyFactory fields on an existing
 * CoffeeServiceManagerImpl. injectMembers reads both providers and passes the values to the static
 * inject methods, which the factory also calls directly.
 */
package com.quanelio.app.coffeex;

import com.quanelio.app.coffeex.api.CoffeeServiceApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeServiceManagerImpl_MembersInjector implements MembersInjector<CoffeeServiceManagerImpl> {
  private final Provider<CoffeeServiceApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public CoffeeServiceManagerImpl_MembersInjector(Provider<CoffeeServiceApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  public static MembersInjector<CoffeeServiceManagerImpl> create(
      Provider<CoffeeServiceApi> apiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new CoffeeServiceManagerImpl_MembersInjector(apiProvider, apiBodyFactoryProvider);
  }

  @Override
  public void injectMembers(CoffeeServiceManagerImpl instance) {
    // Each call asks both providers again, so what is injected depends on how each provider is
    // scoped.
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
  }

  public static void injectApi(CoffeeServiceManagerImpl instance, CoffeeServiceApi api) {
    // Assigns the field directly, which needs the field to be visible from this package.
    instance.api = api;
  }

  public static void injectApiBodyFactory(CoffeeServiceManagerImpl instance,
      ApiBodyFactory apiBodyFactory) {
    instance.apiBodyFactory = apiBodyFactory;
  }
}
