/*
 * Dagger factory that creates BlogEntryProviderImpl through its no-argument constructor and then
 * fills its two injected fields from the held providers.
 */
package com.quanelio.app.social;

import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogEntryProviderImpl_Factory implements Factory<BlogEntryProviderImpl> {
  private final Provider<CustomerSupportApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  public BlogEntryProviderImpl_Factory(
      Provider<CustomerSupportApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
  }

  @Override
  public BlogEntryProviderImpl get() {
    // Construction and field injection are separate steps because the fields can only be written
    // once the object exists; get itself builds a fresh instance on every call.
    BlogEntryProviderImpl instance = newInstance();
    // Fields are set through the members injector's static helpers, which cast the instance and
    // write its package-private fields directly.
    BlogEntryProviderImpl_MembersInjector.injectApi(instance, apiProvider.get());
    BlogEntryProviderImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    return instance;
  }

  public static BlogEntryProviderImpl_Factory create(
      Provider<CustomerSupportApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider) {
    return new BlogEntryProviderImpl_Factory(apiProvider, apiBodyFactoryProvider);
  }

  public static BlogEntryProviderImpl newInstance() {
    return new BlogEntryProviderImpl();
  }
}
