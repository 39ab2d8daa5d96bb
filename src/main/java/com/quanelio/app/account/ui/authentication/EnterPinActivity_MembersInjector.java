/*
 * Sets EnterPinActivity's two injected fields. accountManager comes straight from its provider
 * when injectMembers runs, and fingerLazy is a DoubleCheck.lazy wrapper, so Finger is obtained on
 * the first get() and reused by that activity afterwards. Both static setters assign the
 * package-visible fields directly, so those fields must keep non-private access.
 */
package com.quanelio.app.account.ui.authentication;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.finger.Finger;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EnterPinActivity_MembersInjector implements MembersInjector<EnterPinActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Finger> fingerLazyProvider;

  public EnterPinActivity_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<Finger> fingerLazyProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.fingerLazyProvider = fingerLazyProvider;
  }

  public static MembersInjector<EnterPinActivity> create(
      Provider<AccountManager> accountManagerProvider, Provider<Finger> fingerLazyProvider) {
    return new EnterPinActivity_MembersInjector(accountManagerProvider, fingerLazyProvider);}

  public void injectMembers(EnterPinActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    // Each injection creates its own lazy wrapper, so the cached Finger belongs to a single
    // activity instance.
    injectFingerLazy(instance, DoubleCheck.lazy(fingerLazyProvider));}

  public static void injectAccountManager(EnterPinActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;}

  public static void injectFingerLazy(EnterPinActivity instance, Lazy<Finger> fingerLazy) {
    instance.fingerLazy = fingerLazy;}
}
