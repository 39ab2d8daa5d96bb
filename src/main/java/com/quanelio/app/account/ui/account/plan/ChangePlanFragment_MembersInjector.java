/*
 * Fills ChangePlanFragment's three injected fields from providers. injectMembers calls get() on
 * each provider, in the order account manager, image loader, rating manager. The results are
 * written straight into the fragment's fields, which is why those fields are package-visible
 * rather than private. The static inject methods let a single field be set alone.
 */
package com.quanelio.app.account.ui.account.plan;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.apprating.AppRatingManager;
import com.quanelio.core.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePlanFragment_MembersInjector implements MembersInjector<ChangePlanFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  public ChangePlanFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppRatingManager> appRatingManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
  }

  public static MembersInjector<ChangePlanFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppRatingManager> appRatingManagerProvider) {
    return new ChangePlanFragment_MembersInjector(accountManagerProvider, imageLoaderProvider, appRatingManagerProvider);
  }

  @Override
  public void injectMembers(ChangePlanFragment instance) {
    // Each injection asks the providers again; whether the same instances come back depends on how
    // the providers are scoped.
    injectAccountManager(instance, accountManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppRatingManager(instance, appRatingManagerProvider.get());
  }

  public static void injectAccountManager(ChangePlanFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectImageLoader(ChangePlanFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppRatingManager(ChangePlanFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
