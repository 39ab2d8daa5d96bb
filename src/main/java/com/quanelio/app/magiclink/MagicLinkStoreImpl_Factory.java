/*
 * Builds MagicLinkStoreImpl instances from a Provider of SharedPreferencesFactory. get resolves
 * the provider and constructs a store, while newInstance builds one from a factory the caller
 * already has.
 */
package com.quanelio.app.magiclink;

import com.quanelio.core.SharedPreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagicLinkStoreImpl_Factory implements Factory<MagicLinkStoreImpl> {
  private final Provider<SharedPreferencesFactory> factoryProvider;

  public MagicLinkStoreImpl_Factory(Provider<SharedPreferencesFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MagicLinkStoreImpl get() {
    // Nothing is cached here: every get resolves factoryProvider again and returns a fresh store.
    return newInstance(factoryProvider.get());
  }

  public static MagicLinkStoreImpl_Factory create(
      Provider<SharedPreferencesFactory> factoryProvider) {
    return new MagicLinkStoreImpl_Factory(factoryProvider);
  }

  public static MagicLinkStoreImpl newInstance(SharedPreferencesFactory factory) {
    return new MagicLinkStoreImpl(factory);
  }
}
