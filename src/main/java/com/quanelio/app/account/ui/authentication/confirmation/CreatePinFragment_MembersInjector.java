/*
 * Fills CreatePinFragment's single injected field. injectMembers asks the provider for an
 * AccountManager and assigns it to the package-visible field through the static setter. A value is
 * requested on every injection, so whether instances are shared depends on the provider's scope.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePinFragment_MembersInjector implements MembersInjector<CreatePinFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public CreatePinFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<CreatePinFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new CreatePinFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(CreatePinFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(CreatePinFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
