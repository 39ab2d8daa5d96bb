/*
 * Sets the field-injected dependencies of an AppRatingManagerImpl: context and remoteConfig.
 * injectMembers reads each provider once per call and assigns the fields through the static
 * methods, which the factory also calls directly after construction.
 */
package com.quanelio.core.apprating;

import android.content.Context;

import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRatingManagerImpl_MembersInjector implements MembersInjector<AppRatingManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AppRatingManagerImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AppRatingManagerImpl> create(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AppRatingManagerImpl_MembersInjector(contextProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(AppRatingManagerImpl instance) {
    injectContext(instance, contextProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Takes Object and casts it, so any argument that is not an AppRatingManagerImpl throws
   * ClassCastException; injectRemoteConfig behaves the same way.
   */
  public static void injectContext(Object instance, Context context) {
    ((AppRatingManagerImpl) instance).context = context;
  }

  public static void injectRemoteConfig(Object instance, RemoteConfig remoteConfig) {
    ((AppRatingManagerImpl) instance).remoteConfig = remoteConfig;
  }
}
