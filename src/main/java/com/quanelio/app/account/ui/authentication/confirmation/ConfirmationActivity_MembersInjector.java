/*
 * Sets the three injected fields of a ConfirmationActivity from Dagger providers. injectMembers
 * reads each provider and passes the value to a static setter that writes the package-visible
 * field directly. The Finger dependency is not resolved during injection. Its provider is wrapped
 * in a Lazy, so the activity obtains the instance only when it first asks for it.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.core.finger.Finger;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Kept as a Provider rather than a value so that a Lazy can be built from it at injection time.
   */
  private final Provider<Finger> fingerLazyProvider;

  private final Provider<MagicLinkManager> magicLinkManagerProvider;

  public ConfirmationActivity_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<Finger> fingerLazyProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.fingerLazyProvider = fingerLazyProvider;
    this.magicLinkManagerProvider = magicLinkManagerProvider;
  }

  public static MembersInjector<ConfirmationActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<Finger> fingerLazyProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider) {
    return new ConfirmationActivity_MembersInjector(accountManagerProvider, fingerLazyProvider, magicLinkManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    // DoubleCheck.lazy delays provider.get() until the activity first calls get() on the Lazy,
    // then returns that same instance on later calls. Each injectMembers call builds a fresh Lazy.
    injectFingerLazy(instance, DoubleCheck.lazy(fingerLazyProvider));
    injectMagicLinkManager(instance, magicLinkManagerProvider.get());
  }

  public static void injectAccountManager(ConfirmationActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectFingerLazy(ConfirmationActivity instance, Lazy<Finger> fingerLazy) {
    instance.fingerLazy = fingerLazy;
  }

  public static void injectMagicLinkManager(ConfirmationActivity instance,
      MagicLinkManager magicLinkManager) {
    instance.magicLinkManager = magicLinkManager;
  }
}
