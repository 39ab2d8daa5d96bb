/*
 * Builds fully wired InvoiceManagerImpl objects for Dagger. The get method constructs the instance
 * from the SharedPreferencesFactory, then fills its api, apiBodyFactory and accountManager fields
 * through InvoiceManagerImpl_MembersInjector. Each call to get creates a new instance and asks
 * each provider once.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceManagerImpl_Factory implements Factory<InvoiceManagerImpl> {
  private final Provider<SharedPreferencesFactory> factoryProvider;

  private final Provider<InvoiceApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public InvoiceManagerImpl_Factory(Provider<SharedPreferencesFactory> factoryProvider,
      Provider<InvoiceApi> apiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public InvoiceManagerImpl get() {
    // Construction must come first because the next three calls set fields on this existing
    // instance. Until they run, those fields are still unset.
    InvoiceManagerImpl instance = newInstance(factoryProvider.get());
    InvoiceManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    InvoiceManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    InvoiceManagerImpl_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    return instance;
  }

  public static InvoiceManagerImpl_Factory create(Provider<SharedPreferencesFactory> factoryProvider,
      Provider<InvoiceApi> apiProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new InvoiceManagerImpl_Factory(factoryProvider, apiProvider, apiBodyFactoryProvider, accountManagerProvider);
  }

  /**
   * Only runs the constructor, so a caller that uses it alone gets an object whose api,
   * apiBodyFactory and accountManager fields are still unset.
   */
  public static InvoiceManagerImpl newInstance(SharedPreferencesFactory factory) {
    return new InvoiceManagerImpl(factory);
  }
}
