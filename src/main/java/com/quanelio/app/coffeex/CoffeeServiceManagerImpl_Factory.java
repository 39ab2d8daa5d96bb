/*
 * Dagger factory that builds CoffeeServiceManagerImpl in two steps: it calls the no-argument
 * constructor, then fills the api and apiBodyFactory fields through the members injector's static
 * methods. Each get call pulls fresh values from both providers and returns a new instance.
 */
package com.quanelio.app.coffeex;

import com.quanelio.app.coffeex.api.CoffeeServiceApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoffeeServiceManagerImpl_Factory implements Factory<CoffeeServiceManagerImpl> {
  private final Provider<CoffeeServiceApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public CoffeeServiceManagerImpl_Factory(Provider<CoffeeServiceApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  @Override
  public CoffeeServiceManagerImpl get() {
    // Fields are set only after construction, so the constructor cannot use api or apiBodyFactory.
    CoffeeServiceManagerImpl instance = newInstance();
    CoffeeServiceManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    CoffeeServiceManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    return instance;
  }

  public static CoffeeServiceManagerImpl_Factory create(
      Provider<CoffeeServiceApi> apiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new CoffeeServiceManagerImpl_Factory(apiProvider, apiBodyFactoryProvider);
  }

  /**
   * Builds the object without any dependencies, and both fields stay null until they are injected.
   */
  public static CoffeeServiceManagerImpl newInstance() {
    return new CoffeeServiceManagerImpl();
  }
}
