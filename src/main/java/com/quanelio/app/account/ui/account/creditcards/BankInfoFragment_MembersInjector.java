/*
 * Fills the accountManager field of a BankInfoFragment from a Provider. injectMembers asks the
 * provider for an instance and passes it to the static injectAccountManager, which assigns the
 * field directly, so that field must be visible within this package.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankInfoFragment_MembersInjector implements MembersInjector<BankInfoFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public BankInfoFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BankInfoFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new BankInfoFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(BankInfoFragment instance) {
    // Calls get() once per injection, so each injected fragment gets whatever the provider hands
    // out at that moment.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(BankInfoFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
