/*
 * Assigns SplashActivity's three package-visible @Inject fields from their providers.
 * injectMembers asks each provider once per call, in the order account manager, magic link
 * manager, remote config. The static inject methods let a caller set a single field directly.
 */
package com.quanelio.app.splash;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * One provider per field. Values are requested only when injectMembers runs, not when this
   * object is constructed.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MagicLinkManager> magicLinkManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public SplashActivity_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.magicLinkManagerProvider = magicLinkManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    // Only wraps the providers; nothing is resolved yet.
    return new SplashActivity_MembersInjector(accountManagerProvider, magicLinkManagerProvider, remoteConfigProvider);}

  /**
   * The assignments run in sequence, so a provider that throws leaves every later field unset.
   */
  public void injectMembers(SplashActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectMagicLinkManager(instance, magicLinkManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());}

  public static void injectAccountManager(SplashActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;}

  public static void injectMagicLinkManager(SplashActivity instance,
      MagicLinkManager magicLinkManager) {
    instance.magicLinkManager = magicLinkManager;}

  public static void injectRemoteConfig(SplashActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;}
}
