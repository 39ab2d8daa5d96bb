/*
 * Sets the api, apiBodyFactory and accountManager fields on an InvoiceManagerImpl that already
 * exists. The injectMembers method pulls one value from each stored provider and hands it to the
 * matching static setter. InvoiceManagerImpl_Factory also calls these static setters directly
 * after construction, so both paths assign the fields the same way.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceManagerImpl_MembersInjector implements MembersInjector<InvoiceManagerImpl> {
  private final Provider<InvoiceApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public InvoiceManagerImpl_MembersInjector(Provider<InvoiceApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<InvoiceManagerImpl> create(Provider<InvoiceApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new InvoiceManagerImpl_MembersInjector(apiProvider, apiBodyFactoryProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceManagerImpl instance) {
    // Sets the fields in the same order as InvoiceManagerImpl_Factory.get. Each provider is asked
    // once per injectMembers call.
    injectApi(instance, apiProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package. No null check is made
   * before the assignment.
   */
  public static void injectApi(InvoiceManagerImpl instance, InvoiceApi api) {
    instance.api = api;
  }

  public static void injectApiBodyFactory(InvoiceManagerImpl instance,
      ApiBodyFactory apiBodyFactory) {
    instance.apiBodyFactory = apiBodyFactory;
  }

  public static void injectAccountManager(InvoiceManagerImpl instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
