/*
 * Fills the accountManagerLazy field of a ProtectedApiBodyFactory with a Lazy built over the
 * AccountManager provider. injectMembers wraps the provider with DoubleCheck.lazy, so the
 * AccountManager is looked up only on the first get() and is then reused by that Lazy. Each
 * injectMembers call makes a new Lazy.
 */
package com.quanelio.core.api;

import com.quanelio.app.account.AccountManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProtectedApiBodyFactory_MembersInjector implements MembersInjector<ProtectedApiBodyFactory> {
  private final Provider<AccountManager> accountManagerLazyProvider;

  public ProtectedApiBodyFactory_MembersInjector(Provider<AccountManager> accountManagerLazyProvider) {
    this.accountManagerLazyProvider = accountManagerLazyProvider;
  }

  public static MembersInjector<ProtectedApiBodyFactory> create(
      Provider<AccountManager> accountManagerLazyProvider) {
    return new ProtectedApiBodyFactory_MembersInjector(accountManagerLazyProvider);
  }

  @Override
  public void injectMembers(ProtectedApiBodyFactory instance) {
    injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
  }

  /**
   * Takes Object and casts it, so any argument that is not a ProtectedApiBodyFactory throws
   * ClassCastException.
   */
  public static void injectAccountManagerLazy(Object instance,
      Lazy<AccountManager> accountManagerLazy) {
    ((ProtectedApiBodyFactory) instance).accountManagerLazy = accountManagerLazy;
  }
}
