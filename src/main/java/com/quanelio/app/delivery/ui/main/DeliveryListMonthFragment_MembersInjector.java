/*
 * Fills the four injectable fields of a DeliveryListMonthFragment from Dagger providers. The
 * instance holds one Provider per dependency; injectMembers calls get() on each and hands the
 * result to a static setter that writes straight into the fragment's field, so those fields must
 * be visible from this package. The static setters can also be called on their own to set a single
 * field without any provider. Fields are set in a fixed order: delivery manager, trial manager,
 * remote config, then account manager.
 */
package com.quanelio.app.delivery.ui.main;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryListMonthFragment_MembersInjector
    implements MembersInjector<DeliveryListMonthFragment> {
  private final Provider<DeliveryManager> deliveryManagerProvider;

  private final Provider<TrialManager> trialManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public DeliveryListMonthFragment_MembersInjector(
      Provider<DeliveryManager> deliveryManagerProvider,
      Provider<TrialManager> trialManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.trialManagerProvider = trialManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Static factory, equivalent to the constructor and taking the providers in the same order.
   */
  public static MembersInjector<DeliveryListMonthFragment> create(
      Provider<DeliveryManager> deliveryManagerProvider,
      Provider<TrialManager> trialManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new DeliveryListMonthFragment_MembersInjector(deliveryManagerProvider, trialManagerProvider, remoteConfigProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(DeliveryListMonthFragment instance) {
    // A fresh get() is made on every injectMembers call, so whether two fragments share an
    // instance depends on each provider's scope, not on this class.
    injectDeliveryManager(instance, deliveryManagerProvider.get());
    injectTrialManager(instance, trialManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectDeliveryManager(DeliveryListMonthFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }

  public static void injectTrialManager(DeliveryListMonthFragment instance,
      TrialManager trialManager) {
    instance.trialManager = trialManager;
  }

  public static void injectRemoteConfig(DeliveryListMonthFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAccountManager(DeliveryListMonthFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
