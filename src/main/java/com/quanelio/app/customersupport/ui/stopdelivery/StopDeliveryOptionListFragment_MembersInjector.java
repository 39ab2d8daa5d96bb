/*
 * Injects the fragment's AccountManager field for Dagger. injectMembers asks the stored provider
 * for an instance on each call and assigns it through injectAccountManager. That method writes the
 * package-private field directly and can also be called with an explicit instance. create is a
 * static factory equivalent to the constructor.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopDeliveryOptionListFragment_MembersInjector implements MembersInjector<StopDeliveryOptionListFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public StopDeliveryOptionListFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<StopDeliveryOptionListFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new StopDeliveryOptionListFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(StopDeliveryOptionListFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(StopDeliveryOptionListFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
