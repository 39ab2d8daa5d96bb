/*
 * Builds AquamigoManagerImpl for dependency injection. The constructor receives the
 * SharedPreferencesFactory, and the api and apiBodyFactory fields are then filled through the
 * members injector. Providers are held instead of values, so each dependency is fetched only when
 * get() runs.
 */
package com.quanelio.app.aquamigo;

import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AquamigoManagerImpl_Factory implements Factory<AquamigoManagerImpl> {
  private final Provider<SharedPreferencesFactory> factoryProvider;

  private final Provider<AquamigoApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public AquamigoManagerImpl_Factory(Provider<SharedPreferencesFactory> factoryProvider,
      Provider<AquamigoApi> apiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.factoryProvider = factoryProvider;
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  @Override
  public AquamigoManagerImpl get() {
    // Each get() creates a new instance. The constructor touches only the preferences factory, so
    // it does not depend on the fields that are set afterwards.
    AquamigoManagerImpl instance = newInstance(factoryProvider.get());
    AquamigoManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    AquamigoManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    return instance;
  }

  public static AquamigoManagerImpl_Factory create(
      Provider<SharedPreferencesFactory> factoryProvider, Provider<AquamigoApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new AquamigoManagerImpl_Factory(factoryProvider, apiProvider, apiBodyFactoryProvider);
  }

  /**
   * Constructs without field injection, so the caller must set api and apiBodyFactory before the
   * manager sends any request.
   */
  public static AquamigoManagerImpl newInstance(SharedPreferencesFactory sharedPreferencesFactory) {
    return new AquamigoManagerImpl(sharedPreferencesFactory);
  }
}
