/*
 * Fills the injected fields of a CreditCardsListFragment. The two providers are stored at
 * construction and read again on each injectMembers call. Their values are written straight into
 * the fragment's accountManager and imageLoader fields through the static inject methods, which
 * can also be called on their own.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardsListFragment_MembersInjector implements MembersInjector<CreditCardsListFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public CreditCardsListFragment_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CreditCardsListFragment> create(Provider<AccountManager> accountManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new CreditCardsListFragment_MembersInjector(accountManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(CreditCardsListFragment instance) {
    // Each call asks both providers again, so a provider that does not cache hands a new object to
    // each injected fragment. The account manager is set before the image loader.
    injectAccountManager(instance, accountManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectAccountManager(CreditCardsListFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectImageLoader(CreditCardsListFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
