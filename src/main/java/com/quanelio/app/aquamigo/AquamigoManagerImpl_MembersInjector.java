/*
 * Fills AquamigoManagerImpl's injected fields, api and apiBodyFactory. It takes them either from
 * its stored providers through injectMembers or directly through the static helpers, which the
 * factory calls after construction.
 */
package com.quanelio.app.aquamigo;

import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AquamigoManagerImpl_MembersInjector implements MembersInjector<AquamigoManagerImpl> {
  private final Provider<AquamigoApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public AquamigoManagerImpl_MembersInjector(Provider<AquamigoApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  public static MembersInjector<AquamigoManagerImpl> create(Provider<AquamigoApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new AquamigoManagerImpl_MembersInjector(apiProvider, apiBodyFactoryProvider);
  }

  @Override
  public void injectMembers(AquamigoManagerImpl instance) {
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than an AquamigoManagerImpl throws
   * ClassCastException. Assigning the field directly works because the fields are package-private
   * and this class shares their package.
   */
  public static void injectApi(Object instance, AquamigoApi api) {
    ((AquamigoManagerImpl) instance).api = api;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((AquamigoManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }
}
