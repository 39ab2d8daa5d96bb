/*
 * Supplies the ApiBodyFactory binding. get() takes the ProtectedApiBodyFactory from its provider
 * and passes it to the module's apiBodyFactory. The module returns it unchanged.
 */
package com.quanelio.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ApiBodyFactoryFactory implements Factory<ApiBodyFactory> {
  private final ApiModule module;

  private final Provider<ProtectedApiBodyFactory> factoryProvider;

  public ApiModule_ApiBodyFactoryFactory(ApiModule module,
      Provider<ProtectedApiBodyFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ApiBodyFactory get() {
    return apiBodyFactory(module, factoryProvider.get());
  }

  public static ApiModule_ApiBodyFactoryFactory create(ApiModule module,
      Provider<ProtectedApiBodyFactory> factoryProvider) {
    return new ApiModule_ApiBodyFactoryFactory(module, factoryProvider);
  }

  /**
   * The factory arrives as Object and is cast back to ProtectedApiBodyFactory; any other type
   * throws ClassCastException.
   */
  public static ApiBodyFactory apiBodyFactory(ApiModule instance, Object factory) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.apiBodyFactory((ProtectedApiBodyFactory) factory));
  }
}
