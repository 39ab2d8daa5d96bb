/*
 * Sets a CoffeeOfferFragment's accountManager field from a Provider. create wraps the provider in
 * a new injector, and injectMembers fetches one AccountManager and passes it to the static
 * injectAccountManager, which writes the field directly.
 */
package com.quanelio.app.offers.ui;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeOfferFragment_MembersInjector
    implements MembersInjector<CoffeeOfferFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public CoffeeOfferFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<CoffeeOfferFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new CoffeeOfferFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(CoffeeOfferFragment instance) {
    // get() is called on every injection, so whether fragments share one AccountManager depends on
    // the provider.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      CoffeeOfferFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
