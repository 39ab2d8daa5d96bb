/*
 * Performs field injection for HomeFragment. It holds one Provider per dependency, and
 * injectMembers asks each provider for a value and assigns it to the matching fragment field. The
 * eight assignments run in a fixed order with one get per provider per call, so a provider that
 * creates objects hands out a fresh instance each time a fragment is injected. Each static inject
 * method writes one field on its own and can be called separately; all of them need the
 * HomeFragment fields to be reachable from this package.
 */
package com.quanelio.app.home.ui;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.main.SustainabilityManager;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Providers are stored, not resolved, so no dependency is fetched until injectMembers runs.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<DeeplinkStore> deeplinkStoreProvider;

  private final Provider<PromoService> promoServiceProvider;

  private final Provider<TrialManager> trialManagerProvider;

  private final Provider<NotifManager> managerProvider;

  private final Provider<SustainabilityManager> sustainabilityManagerProvider;

  /**
   * Takes the providers in the same order as the fields and keeps them as given, with no checks.
   */
  public HomeFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider, Provider<PromoService> promoServiceProvider,
      Provider<TrialManager> trialManagerProvider, Provider<NotifManager> managerProvider,
      Provider<SustainabilityManager> sustainabilityManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.deeplinkStoreProvider = deeplinkStoreProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.trialManagerProvider = trialManagerProvider;
    this.managerProvider = managerProvider;
    this.sustainabilityManagerProvider = sustainabilityManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<DeeplinkStore> deeplinkStoreProvider,
      Provider<PromoService> promoServiceProvider, Provider<TrialManager> trialManagerProvider,
      Provider<NotifManager> managerProvider,
      Provider<SustainabilityManager> sustainabilityManagerProvider) {
    return new HomeFragment_MembersInjector(accountManagerProvider, imageLoaderProvider, remoteConfigProvider, deeplinkStoreProvider, promoServiceProvider, trialManagerProvider, managerProvider, sustainabilityManagerProvider);
  }

  /**
   * Call this before the fragment reads any of these fields; it fills all eight in one pass.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectDeeplinkStore(instance, deeplinkStoreProvider.get());
    injectPromoService(instance, promoServiceProvider.get());
    injectTrialManager(instance, trialManagerProvider.get());
    // managerProvider feeds the field named manager, which has the type NotifManager.
    injectManager(instance, managerProvider.get());
    injectSustainabilityManager(instance, sustainabilityManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectAccountManager(HomeFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectImageLoader(HomeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRemoteConfig(HomeFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectDeeplinkStore(HomeFragment instance, DeeplinkStore deeplinkStore) {
    instance.deeplinkStore = deeplinkStore;
  }

  public static void injectPromoService(HomeFragment instance, PromoService promoService) {
    instance.promoService = promoService;
  }

  public static void injectTrialManager(HomeFragment instance, TrialManager trialManager) {
    instance.trialManager = trialManager;
  }

  public static void injectManager(HomeFragment instance, NotifManager manager) {
    instance.manager = manager;
  }

  public static void injectSustainabilityManager(HomeFragment instance,
      SustainabilityManager sustainabilityManager) {
    instance.sustainabilityManager = sustainabilityManager;
  }
}
