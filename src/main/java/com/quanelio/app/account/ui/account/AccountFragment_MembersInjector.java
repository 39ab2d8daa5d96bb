/*
 * Dagger MembersInjector for AccountFragment. It holds one provider per injected field.
 * injectMembers calls each provider's get() once and assigns the account, delivery and trial
 * managers in that order. No Lazy is involved, so all three objects are obtained at injection
 * time.
 */
package com.quanelio.app.account.ui.account;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.trial.TrialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DeliveryManager> deliveryManagerProvider;

  private final Provider<TrialManager> trialManagerProvider;

  /**
   * The providers are only stored here; nothing is obtained until injectMembers runs.
   */
  public AccountFragment_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<DeliveryManager> deliveryManagerProvider, Provider<TrialManager> trialManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.trialManagerProvider = trialManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<AccountManager> accountManagerProvider, Provider<DeliveryManager> deliveryManagerProvider, Provider<TrialManager> trialManagerProvider) {
    return new AccountFragment_MembersInjector(accountManagerProvider, deliveryManagerProvider, trialManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectDeliveryManager(instance, deliveryManagerProvider.get());
    injectTrialManager(instance, trialManagerProvider.get());
  }

  /**
   * The static inject methods write the fragment's lateinit fields directly, so those fields must
   * stay non-private.
   */
  public static void injectAccountManager(AccountFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDeliveryManager(AccountFragment instance, DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }

  public static void injectTrialManager(AccountFragment instance, TrialManager trialManager) {
    instance.trialManager = trialManager;
  }
}
