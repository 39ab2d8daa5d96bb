/*
 * Sets AuthenticateFragment's two injected fields. accountManager takes a provider instance at
 * injection time, while fingerLazy wraps the Finger provider in DoubleCheck.lazy, so Finger is
 * obtained on the first get() and the same instance is returned after that. The static setters
 * write the package-visible fields directly, so those fields must not become private.
 */
package com.quanelio.app.account.ui.authentication;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.finger.Finger;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthenticateFragment_MembersInjector implements MembersInjector<AuthenticateFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Finger> fingerLazyProvider;

  public AuthenticateFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<Finger> fingerLazyProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.fingerLazyProvider = fingerLazyProvider;
  }

  public static MembersInjector<AuthenticateFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<Finger> fingerLazyProvider) {
    return new AuthenticateFragment_MembersInjector(accountManagerProvider, fingerLazyProvider);}

  public void injectMembers(AuthenticateFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    // A new lazy wrapper is made for each injection, so each fragment caches its own Finger.
    injectFingerLazy(instance, DoubleCheck.lazy(fingerLazyProvider));}

  public static void injectAccountManager(AuthenticateFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;}

  public static void injectFingerLazy(AuthenticateFragment instance, Lazy<Finger> fingerLazy) {
    instance.fingerLazy = fingerLazy;}
}
