/*
 * Fills EnterSmsCodeFragment's accountManager from a Provider: injectMembers asks the provider for
 * an instance on each call and passes it to injectAccountManager, which assigns the fragment's
 * field directly.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterSmsCodeFragment_MembersInjector implements MembersInjector<EnterSmsCodeFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public EnterSmsCodeFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<EnterSmsCodeFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new EnterSmsCodeFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(EnterSmsCodeFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Assigning the field directly requires accountManager in the fragment to be visible within the
   * package, so it cannot be private.
   */
  public static void injectAccountManager(EnterSmsCodeFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
