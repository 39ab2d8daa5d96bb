/*
 * Dagger members injector that writes the api and body factory fields of an existing
 * BlogEntryProviderImpl, either from its own providers or from values passed to its static
 * helpers.
 */
package com.quanelio.app.social;

import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogEntryProviderImpl_MembersInjector implements MembersInjector<BlogEntryProviderImpl> {
  private final Provider<CustomerSupportApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public BlogEntryProviderImpl_MembersInjector(
      Provider<CustomerSupportApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  public static MembersInjector<BlogEntryProviderImpl> create(
      Provider<CustomerSupportApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new BlogEntryProviderImpl_MembersInjector(apiProvider, apiBodyFactoryProvider);
  }

  @Override
  public void injectMembers(BlogEntryProviderImpl instance) {
    // Each call asks both providers for a value, the api first and then the body factory.
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
  }

  /**
   * Takes Object and casts it, so any instance that is not a BlogEntryProviderImpl throws
   * ClassCastException; the direct field write works because this class shares the package.
   */
  public static void injectApi(Object instance, CustomerSupportApi api) {
    ((BlogEntryProviderImpl) instance).api = api;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((BlogEntryProviderImpl) instance).apiBodyFactory = apiBodyFactory;
  }
}
