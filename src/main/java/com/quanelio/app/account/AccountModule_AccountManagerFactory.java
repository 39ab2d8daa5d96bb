/*
 * Supplies AccountManager by passing the AccountManagerImpl from its provider through
 * AccountModule.accountManager, which returns it unchanged, and checks that the result is not
 * null.
 */
package com.quanelio.app.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_AccountManagerFactory implements Factory<AccountManager> {
  private final AccountModule module;

  private final Provider<AccountManagerImpl> implProvider;

  public AccountModule_AccountManagerFactory(AccountModule module,
      Provider<AccountManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AccountManager get() {
    return accountManager(module, implProvider.get());
  }

  public static AccountModule_AccountManagerFactory create(AccountModule module,
      Provider<AccountManagerImpl> implProvider) {
    return new AccountModule_AccountManagerFactory(module, implProvider);
  }

  /**
   * impl is typed Object and cast, so a provider that yields the wrong type compiles and fails
   * only at runtime.
   */
  public static AccountManager accountManager(AccountModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.accountManager((AccountManagerImpl) impl));
  }
}
