/*
 * Fills three fields of an already-created App: its analytics core, magic link manager and
 * activity stack. injectMembers pulls one value from each provider in that fixed order and assigns
 * it through the static inject methods, which can also set a single field on their own. The
 * assignments write App's fields directly, so those fields must stay visible from this package.
 */
package com.quanelio;

import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.analytics.AnalyticsCore;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AnalyticsCore> analyticsCoreProvider;

  private final Provider<MagicLinkManager> magicLinkManagerProvider;

  private final Provider<ActivityStack> activityStackProvider;

  public App_MembersInjector(Provider<AnalyticsCore> analyticsCoreProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider,
      Provider<ActivityStack> activityStackProvider) {
    this.analyticsCoreProvider = analyticsCoreProvider;
    this.magicLinkManagerProvider = magicLinkManagerProvider;
    this.activityStackProvider = activityStackProvider;
  }

  public static MembersInjector<App> create(Provider<AnalyticsCore> analyticsCoreProvider,
      Provider<MagicLinkManager> magicLinkManagerProvider,
      Provider<ActivityStack> activityStackProvider) {
    return new App_MembersInjector(analyticsCoreProvider, magicLinkManagerProvider, activityStackProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each call to injectMembers invokes every provider's get again. A provider that builds new
    // objects therefore yields fresh instances per call, and the order decides which dependency is
    // created first.
    injectAnalyticsCore(instance, analyticsCoreProvider.get());
    injectMagicLinkManager(instance, magicLinkManagerProvider.get());
    injectActivityStack(instance, activityStackProvider.get());
  }

  public static void injectAnalyticsCore(App instance, AnalyticsCore analyticsCore) {
    instance.analyticsCore = analyticsCore;
  }

  public static void injectMagicLinkManager(App instance, MagicLinkManager magicLinkManager) {
    instance.magicLinkManager = magicLinkManager;
  }

  public static void injectActivityStack(App instance, ActivityStack activityStack) {
    instance.activityStack = activityStack;
  }
}
