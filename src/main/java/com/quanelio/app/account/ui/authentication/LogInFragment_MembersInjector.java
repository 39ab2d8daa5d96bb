/*
 * Fills LogInFragment's two @Inject fields, taking each value from its Provider when injectMembers
 * is called.
 */
package com.quanelio.app.account.ui.authentication;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.magiclink.MagicLinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogInFragment_MembersInjector implements MembersInjector<LogInFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MagicLinkManager> magicLinkManagerProvider;

  public LogInFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.magicLinkManagerProvider = magicLinkManagerProvider;
  }

  public static MembersInjector<LogInFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider) {
    return new LogInFragment_MembersInjector(accountManagerProvider, magicLinkManagerProvider);
  }

  @Override
  public void injectMembers(LogInFragment instance) {
    // Calls get on each provider once per injection, account manager first and magic link manager
    // second.
    LogInFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    LogInFragment_MembersInjector.injectMagicLinkManager(instance, magicLinkManagerProvider.get());
  }

  public static void injectAccountManager(LogInFragment instance, AccountManager accountManager) {
    // Writes the field directly, which works because the fragment declares these fields
    // package-private.
    instance.accountManager = accountManager;
  }

  public static void injectMagicLinkManager(LogInFragment instance,
      MagicLinkManager magicLinkManager) {
    instance.magicLinkManager = magicLinkManager;
  }
}
