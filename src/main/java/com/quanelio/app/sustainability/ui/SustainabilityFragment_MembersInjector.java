/*
 * Dagger members injector that assigns an AccountManager into a SustainabilityFragment.
 * injectMembers asks the provider for an instance and hands it to the static injectAccountManager.
 */
package com.quanelio.app.sustainability.ui;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SustainabilityFragment_MembersInjector
    implements MembersInjector<SustainabilityFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public SustainabilityFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SustainabilityFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new SustainabilityFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(SustainabilityFragment instance) {
    // The provider is queried on every injection. Whether it returns the same instance each time
    // depends on how it is bound.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(SustainabilityFragment instance,
      AccountManager accountManager) {
    // Writes the field directly, so accountManager must stay visible within this package.
    instance.accountManager = accountManager;
  }
}
