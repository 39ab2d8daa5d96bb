/*
 * Fills MainActivity's injected fields from six providers. The constructor or create stores the
 * providers, and injectMembers then assigns every field. DeeplinkStore, PromoService, TrialManager
 * and SustainabilityManager are resolved immediately. The CustomerSupportManager and
 * AccountManager providers are instead wrapped with DoubleCheck.lazy, so each is resolved on first
 * get and that instance is reused. The static inject methods assign one field each by direct
 * access, so those fields must stay non-private and visible from this package.
 */
package com.quanelio.app.main;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.trial.TrialManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DeeplinkStore> deeplinkStoreProvider;

  private final Provider<CustomerSupportManager> customerSupportManagerLazyProvider;

  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<PromoService> promoServiceProvider;

  private final Provider<TrialManager> trialManagerProvider;

  private final Provider<SustainabilityManager> sustainabilityManagerProvider;

  public MainActivity_MembersInjector(Provider<DeeplinkStore> deeplinkStoreProvider,
      Provider<CustomerSupportManager> customerSupportManagerLazyProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<PromoService> promoServiceProvider, Provider<TrialManager> trialManagerProvider,
      Provider<SustainabilityManager> sustainabilityManagerProvider) {
    this.deeplinkStoreProvider = deeplinkStoreProvider;
    this.customerSupportManagerLazyProvider = customerSupportManagerLazyProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.trialManagerProvider = trialManagerProvider;
    this.sustainabilityManagerProvider = sustainabilityManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DeeplinkStore> deeplinkStoreProvider,
      Provider<CustomerSupportManager> customerSupportManagerLazyProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<PromoService> promoServiceProvider, Provider<TrialManager> trialManagerProvider,
      Provider<SustainabilityManager> sustainabilityManagerProvider) {
    // The arguments go to the constructor in the same order, and each provider must line up with
    // its field.
    return new MainActivity_MembersInjector(deeplinkStoreProvider, customerSupportManagerLazyProvider, accountManagerLazyProvider, promoServiceProvider, trialManagerProvider, sustainabilityManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are assigned in this order. Whether each get builds a new object depends on how that
    // provider is bound.
    injectDeeplinkStore(instance, deeplinkStoreProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, even under concurrent
    // gets, and caches the result.
    injectCustomerSupportManagerLazy(instance, DoubleCheck.lazy(customerSupportManagerLazyProvider));
    injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
    injectPromoService(instance, promoServiceProvider.get());
    injectTrialManager(instance, trialManagerProvider.get());
    injectSustainabilityManager(instance, sustainabilityManagerProvider.get());
  }

  /**
   * Being static, each inject method can set one field without going through injectMembers.
   */
  public static void injectDeeplinkStore(MainActivity instance, DeeplinkStore deeplinkStore) {
    instance.deeplinkStore = deeplinkStore;
  }

  public static void injectCustomerSupportManagerLazy(MainActivity instance,
      Lazy<CustomerSupportManager> customerSupportManagerLazy) {
    instance.customerSupportManagerLazy = customerSupportManagerLazy;
  }

  public static void injectAccountManagerLazy(MainActivity instance,
      Lazy<AccountManager> accountManagerLazy) {
    instance.accountManagerLazy = accountManagerLazy;
  }

  public static void injectPromoService(MainActivity instance, PromoService promoService) {
    instance.promoService = promoService;
  }

  public static void injectTrialManager(MainActivity instance, TrialManager trialManager) {
    instance.trialManager = trialManager;
  }

  public static void injectSustainabilityManager(MainActivity instance,
      SustainabilityManager sustainabilityManager) {
    instance.sustainabilityManager = sustainabilityManager;
  }
}
