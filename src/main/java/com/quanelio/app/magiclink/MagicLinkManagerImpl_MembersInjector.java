/*
 * Sets the four @Inject fields of an existing MagicLinkManagerImpl. injectMembers reads each
 * provider once and passes the value to the matching static setter. MagicLinkManagerImpl_Factory
 * also calls those setters directly after construction. Their instance parameter is typed Object
 * and cast, so a wrong type fails with ClassCastException at the cast rather than at compile time.
 */
package com.quanelio.app.magiclink;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.DeeplinkStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagicLinkManagerImpl_MembersInjector implements MembersInjector<MagicLinkManagerImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MagicLinkApi> apiProvider;

  private final Provider<MagicLinkStore> storeProvider;

  private final Provider<DeeplinkStore> deeplinkStoreProvider;

  public MagicLinkManagerImpl_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkApi> apiProvider, Provider<MagicLinkStore> storeProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.deeplinkStoreProvider = deeplinkStoreProvider;
  }

  public static MembersInjector<MagicLinkManagerImpl> create(
      Provider<AccountManager> accountManagerProvider, Provider<MagicLinkApi> apiProvider,
      Provider<MagicLinkStore> storeProvider, Provider<DeeplinkStore> deeplinkStoreProvider) {
    return new MagicLinkManagerImpl_MembersInjector(accountManagerProvider, apiProvider, storeProvider, deeplinkStoreProvider);
  }

  @Override
  public void injectMembers(MagicLinkManagerImpl instance) {
    // The order matches the factory: account manager, API, store, then deeplink store. No setter
    // depends on another, so the order only decides when each provider is asked.
    injectAccountManager(instance, accountManagerProvider.get());
    injectApi(instance, apiProvider.get());
    injectStore(instance, storeProvider.get());
    injectDeeplinkStore(instance, deeplinkStoreProvider.get());
  }

  public static void injectAccountManager(Object instance, AccountManager accountManager) {
    ((MagicLinkManagerImpl) instance).accountManager = accountManager;
  }

  public static void injectApi(Object instance, MagicLinkApi api) {
    ((MagicLinkManagerImpl) instance).api = api;
  }

  /**
   * The value also arrives as Object and is cast to MagicLinkStore, so a wrong binding surfaces
   * here as a ClassCastException.
   */
  public static void injectStore(Object instance, Object store) {
    ((MagicLinkManagerImpl) instance).store = (MagicLinkStore) store;
  }

  public static void injectDeeplinkStore(Object instance, DeeplinkStore deeplinkStore) {
    ((MagicLinkManagerImpl) instance).deeplinkStore = deeplinkStore;
  }
}
