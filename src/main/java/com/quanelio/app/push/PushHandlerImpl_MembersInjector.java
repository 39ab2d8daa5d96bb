/*
 * Sets the three injected fields of an existing PushHandlerImpl. It does this either all together
 * from the stored providers in injectMembers, or one at a time through the static setters that
 * PushHandlerImpl_Factory also calls.
 */
package com.quanelio.app.push;

import android.content.Context;

import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.ActivityStack;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PushHandlerImpl_MembersInjector implements MembersInjector<PushHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  private final Provider<TrialManager> trialManagerLazyProvider;

  public PushHandlerImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<TrialManager> trialManagerLazyProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
    this.trialManagerLazyProvider = trialManagerLazyProvider;
  }

  public static MembersInjector<PushHandlerImpl> create(
      Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<TrialManager> trialManagerLazyProvider) {
    return new PushHandlerImpl_MembersInjector(
        contextProvider, activityStackProvider, trialManagerLazyProvider);
  }

  @Override
  public void injectMembers(PushHandlerImpl instance) {
    injectContext(instance, contextProvider.get());
    injectActivityStack(instance, activityStackProvider.get());
    // Each call creates a fresh Lazy over the provider, so a re-injected instance obtains its
    // TrialManager again on first use.
    injectTrialManagerLazy(instance, DoubleCheck.lazy(trialManagerLazyProvider));
  }

  /**
   * These setters write the package-private fields directly, which works because this class shares
   * their package.
   */
  public static void injectContext(PushHandlerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityStack(PushHandlerImpl instance, ActivityStack activityStack) {
    instance.activityStack = activityStack;
  }

  public static void injectTrialManagerLazy(
      PushHandlerImpl instance, Lazy<TrialManager> trialManagerLazy) {
    instance.trialManagerLazy = trialManagerLazy;
  }
}
