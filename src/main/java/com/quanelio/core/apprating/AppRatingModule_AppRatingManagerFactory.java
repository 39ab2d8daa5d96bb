/*
 * Supplies AppRatingManager for Dagger by taking an AppRatingManagerImpl from its provider and
 * passing it through AppRatingModule.appRatingManager.
 */
package com.quanelio.core.apprating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRatingModule_AppRatingManagerFactory implements Factory<AppRatingManager> {
  private final AppRatingModule module;

  private final Provider<AppRatingManagerImpl> implProvider;

  public AppRatingModule_AppRatingManagerFactory(AppRatingModule module,
      Provider<AppRatingManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AppRatingManager get() {
    return appRatingManager(module, implProvider.get());
  }

  public static AppRatingModule_AppRatingManagerFactory create(AppRatingModule module,
      Provider<AppRatingManagerImpl> implProvider) {
    return new AppRatingModule_AppRatingManagerFactory(module, implProvider);
  }

  public static AppRatingManager appRatingManager(AppRatingModule instance, Object impl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. The
    // impl arrives as Object and is cast, so an argument of the wrong type throws
    // ClassCastException.
    return Preconditions.checkNotNullFromProvides(instance.appRatingManager(((AppRatingManagerImpl) impl)));
  }
}
