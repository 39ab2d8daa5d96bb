/*
 * Builds MagicLinkManagerImpl for Dagger. get creates an instance with the no-argument constructor
 * and then sets its four injected fields from the providers in a fixed order. Each call to get
 * makes a new instance and asks every provider again; this class keeps no instance of its own.
 */
package com.quanelio.app.magiclink;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.DeeplinkStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagicLinkManagerImpl_Factory implements Factory<MagicLinkManagerImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MagicLinkApi> apiProvider;

  private final Provider<MagicLinkStore> storeProvider;

  private final Provider<DeeplinkStore> deeplinkStoreProvider;

  public MagicLinkManagerImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkApi> apiProvider, Provider<MagicLinkStore> storeProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.deeplinkStoreProvider = deeplinkStoreProvider;
  }

  @Override
  public MagicLinkManagerImpl get() {
    // The constructor, and so initBranch, runs here before any field is injected.
    MagicLinkManagerImpl instance = newInstance();
    MagicLinkManagerImpl_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    MagicLinkManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    MagicLinkManagerImpl_MembersInjector.injectStore(instance, storeProvider.get());
    MagicLinkManagerImpl_MembersInjector.injectDeeplinkStore(instance, deeplinkStoreProvider.get());
    return instance;
  }

  public static MagicLinkManagerImpl_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkApi> apiProvider, Provider<MagicLinkStore> storeProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider) {
    // create is equivalent to the constructor; it only wraps the four providers.
    return new MagicLinkManagerImpl_Factory(accountManagerProvider, apiProvider, storeProvider, deeplinkStoreProvider);
  }

  public static MagicLinkManagerImpl newInstance() {
    return new MagicLinkManagerImpl();
  }
}
