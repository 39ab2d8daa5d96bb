/*
 * Builds AppRatingManagerImpl for Dagger. get() creates the instance through the constructor with
 * a SharedPreferencesFactory, then sets its context and remoteConfig fields through the members
 * injector. Each get() makes a new instance and reads every provider once.
 */
package com.quanelio.core.apprating;

import android.content.Context;

import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingManagerImpl_Factory implements Factory<AppRatingManagerImpl> {
  private final Provider<SharedPreferencesFactory> factoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AppRatingManagerImpl_Factory(Provider<SharedPreferencesFactory> factoryProvider,
      Provider<Context> contextProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.factoryProvider = factoryProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppRatingManagerImpl get() {
    // The constructor uses only the preferences factory. The field-injected context and
    // remoteConfig are set right after it, before the instance is returned, and requestRating
    // depends on both.
    AppRatingManagerImpl instance = newInstance(factoryProvider.get());
    AppRatingManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    AppRatingManagerImpl_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  public static AppRatingManagerImpl_Factory create(Provider<SharedPreferencesFactory> factoryProvider,
      Provider<Context> contextProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new AppRatingManagerImpl_Factory(factoryProvider, contextProvider, remoteConfigProvider);
  }

  public static AppRatingManagerImpl newInstance(SharedPreferencesFactory factory) {
    return new AppRatingManagerImpl(factory);
  }
}
