/*
 * Creates PrimeManagerImpl for Dagger in two steps: get() builds the object through the
 * no-argument constructor in newInstance(), then assigns its api and apiBodyFactory fields through
 * the static helpers of PrimeManagerImpl_MembersInjector. Each get() call asks both providers for
 * a value.
 */
package com.quanelio.app.prime;

import com.quanelio.app.prime.api.PrimeApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimeManagerImpl_Factory implements Factory<PrimeManagerImpl> {
  private final Provider<PrimeApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public PrimeManagerImpl_Factory(Provider<PrimeApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  @Override
  public PrimeManagerImpl get() {
    PrimeManagerImpl instance = newInstance();
    // Both fields are assigned after the constructor has returned, so the constructor runs before
    // either dependency is set. The instance is returned only after both assignments.
    PrimeManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    PrimeManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    return instance;
  }

  public static PrimeManagerImpl_Factory create(Provider<PrimeApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new PrimeManagerImpl_Factory(apiProvider, apiBodyFactoryProvider);
  }

  public static PrimeManagerImpl newInstance() {
    return new PrimeManagerImpl();
  }
}
