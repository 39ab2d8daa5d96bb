/*
 * Dagger MembersInjector that fills the two @Inject fields of BiometricPinCreatedFragment from
 * providers passed in at construction. Each injectMembers call takes an AccountManager from its
 * provider. Finger is instead wrapped with DoubleCheck.lazy, so its provider is consulted only
 * when the fragment first calls get, and that instance is cached for later calls.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.finger.Finger;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BiometricPinCreatedFragment_MembersInjector implements MembersInjector<BiometricPinCreatedFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Finger> fingerLazyProvider;

  public BiometricPinCreatedFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider, Provider<Finger> fingerLazyProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.fingerLazyProvider = fingerLazyProvider;
  }

  public static MembersInjector<BiometricPinCreatedFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<Finger> fingerLazyProvider) {
    return new BiometricPinCreatedFragment_MembersInjector(accountManagerProvider, fingerLazyProvider);
  }

  @Override
  public void injectMembers(BiometricPinCreatedFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectFingerLazy(instance, DoubleCheck.lazy(fingerLazyProvider));
  }

  public static void injectAccountManager(BiometricPinCreatedFragment instance,
      AccountManager accountManager) {
    // Direct field writes work because the fields are package-visible and this class is in the
    // same package.
    instance.accountManager = accountManager;
  }

  public static void injectFingerLazy(BiometricPinCreatedFragment instance,
      Lazy<Finger> fingerLazy) {
    instance.fingerLazy = fingerLazy;
  }
}
