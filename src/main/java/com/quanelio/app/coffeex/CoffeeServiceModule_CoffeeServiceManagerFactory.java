/*
 * Dagger factory for the module's coffeeServiceManager binding: get takes an implementation from
 * its provider and returns it through the module method, with a null check on the result.
 */
package com.quanelio.app.coffeex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoffeeServiceModule_CoffeeServiceManagerFactory implements Factory<CoffeeServiceManager> {
  private final CoffeeServiceModule module;

  private final Provider<CoffeeServiceManagerImpl> implProvider;

  public CoffeeServiceModule_CoffeeServiceManagerFactory(CoffeeServiceModule module,
      Provider<CoffeeServiceManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CoffeeServiceManager get() {
    // The implementation is resolved from its provider on every call.
    return coffeeServiceManager(module, implProvider.get());
  }

  public static CoffeeServiceModule_CoffeeServiceManagerFactory create(CoffeeServiceModule module,
      Provider<CoffeeServiceManagerImpl> implProvider) {
    return new CoffeeServiceModule_CoffeeServiceManagerFactory(module, implProvider);
  }

  public static CoffeeServiceManager coffeeServiceManager(CoffeeServiceModule instance,
      CoffeeServiceManagerImpl impl) {
    // A null result from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.coffeeServiceManager(impl));
  }
}
