/*
 * Assigns the api and apiBodyFactory fields of a PrimeManagerImpl that already exists. The static
 * inject methods are shared: PrimeManagerImpl_Factory calls them straight after construction, and
 * injectMembers calls them with values taken from this injector's own providers.
 */
package com.quanelio.app.prime;

import com.quanelio.app.prime.api.PrimeApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeManagerImpl_MembersInjector implements MembersInjector<PrimeManagerImpl> {
  private final Provider<PrimeApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public PrimeManagerImpl_MembersInjector(Provider<PrimeApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  public static MembersInjector<PrimeManagerImpl> create(Provider<PrimeApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new PrimeManagerImpl_MembersInjector(apiProvider, apiBodyFactoryProvider);
  }

  @Override
  public void injectMembers(PrimeManagerImpl instance) {
    // The api field is set first and apiBodyFactory second. Each setter is a plain field write, so
    // the order makes no difference to the result.
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
  }

  public static void injectApi(PrimeManagerImpl instance, PrimeApi api) {
    // This is a direct field write, so the field must be non-private and visible from this
    // package.
    instance.api = api;
  }

  public static void injectApiBodyFactory(PrimeManagerImpl instance,
      ApiBodyFactory apiBodyFactory) {
    instance.apiBodyFactory = apiBodyFactory;
  }
}
