/*
 * Fills PhoneNotLinkedFragment's accountManager: injectMembers takes an instance from the Provider
 * on every call and hands it to injectAccountManager, which writes the fragment's field directly.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneNotLinkedFragment_MembersInjector implements MembersInjector<PhoneNotLinkedFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public PhoneNotLinkedFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<PhoneNotLinkedFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new PhoneNotLinkedFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(PhoneNotLinkedFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Writing the field from this class requires accountManager in PhoneNotLinkedFragment to have
   * package visibility rather than private.
   */
  public static void injectAccountManager(PhoneNotLinkedFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
