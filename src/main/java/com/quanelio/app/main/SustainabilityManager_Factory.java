/*
 * Builds SustainabilityManager instances for Dagger by passing a SharedPreferencesFactory, taken
 * from a provider, to the manager's constructor.
 */
package com.quanelio.app.main;

import com.quanelio.core.SharedPreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SustainabilityManager_Factory implements Factory<SustainabilityManager> {
  private final Provider<SharedPreferencesFactory> preferencesFactoryProvider;

  public SustainabilityManager_Factory(
      Provider<SharedPreferencesFactory> preferencesFactoryProvider) {
    this.preferencesFactoryProvider = preferencesFactoryProvider;
  }

  @Override
  public SustainabilityManager get() {
    // Asks the provider on each call and constructs a new manager each time; this factory holds no
    // cached instance.
    return newInstance(preferencesFactoryProvider.get());
  }

  public static SustainabilityManager_Factory create(
      Provider<SharedPreferencesFactory> preferencesFactoryProvider) {
    return new SustainabilityManager_Factory(preferencesFactoryProvider);
  }

  /**
   * Builds straight from a given preferences factory; get relies on it, and it needs no provider.
   */
  public static SustainabilityManager newInstance(SharedPreferencesFactory preferencesFactory) {
    return new SustainabilityManager(preferencesFactory);
  }
}
