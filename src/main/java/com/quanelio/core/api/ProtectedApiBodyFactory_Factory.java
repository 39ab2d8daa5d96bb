/*
 * Supplies ProtectedApiBodyFactory to Dagger. It builds the instance with the empty constructor,
 * then injects the accountManagerLazy field. The field gets a DoubleCheck lazy over the
 * AccountManager provider, which creates the manager on the first get and returns that one
 * afterwards.
 */
package com.quanelio.core.api;

import com.quanelio.app.account.AccountManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtectedApiBodyFactory_Factory implements Factory<ProtectedApiBodyFactory> {
  private final Provider<AccountManager> accountManagerLazyProvider;

  public ProtectedApiBodyFactory_Factory(Provider<AccountManager> accountManagerLazyProvider) {
    this.accountManagerLazyProvider = accountManagerLazyProvider;
  }

  @Override
  public ProtectedApiBodyFactory get() {
    ProtectedApiBodyFactory instance = newInstance();
    // Field injection has to follow construction; until it runs, accountManagerLazy is null and
    // building a body would throw.
    ProtectedApiBodyFactory_MembersInjector.injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
    return instance;
  }

  public static ProtectedApiBodyFactory_Factory create(
      Provider<AccountManager> accountManagerLazyProvider) {
    return new ProtectedApiBodyFactory_Factory(accountManagerLazyProvider);
  }

  public static ProtectedApiBodyFactory newInstance() {
    return new ProtectedApiBodyFactory();
  }
}
