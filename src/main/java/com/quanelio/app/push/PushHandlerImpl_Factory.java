/*
 * Builds PushHandlerImpl by calling the empty constructor and then setting its context, activity
 * stack and TrialManager fields from the stored providers. Every get() makes a new instance.
 */
package com.quanelio.app.push;

import android.content.Context;

import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.ActivityStack;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushHandlerImpl_Factory implements Factory<PushHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  private final Provider<TrialManager> trialManagerLazyProvider;

  public PushHandlerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<TrialManager> trialManagerLazyProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
    this.trialManagerLazyProvider = trialManagerLazyProvider;
  }

  @Override
  public PushHandlerImpl get() {
    PushHandlerImpl instance = newInstance();
    PushHandlerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    PushHandlerImpl_MembersInjector.injectActivityStack(instance, activityStackProvider.get());
    // The TrialManager provider is wrapped in DoubleCheck.lazy, so no TrialManager is requested
    // until the handler first calls get(). Later calls reuse that same value.
    PushHandlerImpl_MembersInjector.injectTrialManagerLazy(
        instance, DoubleCheck.lazy(trialManagerLazyProvider));
    return instance;
  }

  public static PushHandlerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<TrialManager> trialManagerLazyProvider) {
    return new PushHandlerImpl_Factory(
        contextProvider, activityStackProvider, trialManagerLazyProvider);
  }

  /**
   * The returned object has all three fields still null; get() fills them.
   */
  public static PushHandlerImpl newInstance() {
    return new PushHandlerImpl();
  }
}
