/*
 * Fills BillingInfoFragment's manager field from a Provider. injectMembers takes one
 * AccountManager from the provider on each call and passes it to the static injectManager, which
 * writes the package-visible field directly. The create factory only wraps the provider in a new
 * injector.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingInfoFragment_MembersInjector implements MembersInjector<BillingInfoFragment> {
  private final Provider<AccountManager> managerProvider;

  public BillingInfoFragment_MembersInjector(Provider<AccountManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<BillingInfoFragment> create(
      Provider<AccountManager> managerProvider) {
    return new BillingInfoFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(BillingInfoFragment instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(BillingInfoFragment instance, AccountManager manager) {
    instance.manager = manager;
  }
}
