/*
 * Sets AuthenticationActivity's accountManager from its provider whenever injectMembers runs. The
 * static setter assigns the package-visible field directly, so that field must keep non-private
 * access. Whether instances share one AccountManager depends on the provider's binding.
 */
package com.quanelio.app.account.ui.authentication;

import com.quanelio.app.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public AuthenticationActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new AuthenticationActivity_MembersInjector(accountManagerProvider);}

  public void injectMembers(AuthenticationActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());}

  public static void injectAccountManager(AuthenticationActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;}
}
