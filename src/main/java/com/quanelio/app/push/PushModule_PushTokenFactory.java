/*
 * A Factory for PushToken. Each get resolves the SharedPreferencesFactory and calls
 * PushModule.pushToken, which opens the "push" preferences and wraps them in a new PushToken.
 */
package com.quanelio.app.push;

import com.quanelio.core.SharedPreferencesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_PushTokenFactory implements Factory<PushToken> {
  private final PushModule module;

  private final Provider<SharedPreferencesFactory> factoryProvider;

  public PushModule_PushTokenFactory(PushModule module,
      Provider<SharedPreferencesFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PushToken get() {
    return pushToken(module, factoryProvider.get());
  }

  public static PushModule_PushTokenFactory create(PushModule module,
      Provider<SharedPreferencesFactory> factoryProvider) {
    return new PushModule_PushTokenFactory(module, factoryProvider);
  }

  public static PushToken pushToken(PushModule instance, SharedPreferencesFactory factory) {
    // A null return from the module throws a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.pushToken(factory));
  }
}
