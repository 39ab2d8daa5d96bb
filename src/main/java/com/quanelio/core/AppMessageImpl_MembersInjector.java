/*
 * Field injector for AppMessageImpl: injectMembers fetches a Context and then an ActivityStack
 * from the providers and assigns them to the message object's package-visible fields. The factory
 * reuses the static setters right after newInstance.
 */
package com.quanelio.core;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMessageImpl_MembersInjector implements MembersInjector<AppMessageImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  public AppMessageImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
  }

  public static MembersInjector<AppMessageImpl> create(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    return new AppMessageImpl_MembersInjector(contextProvider, activityStackProvider);
  }

  @Override
  public void injectMembers(AppMessageImpl instance) {
    injectContext(instance, contextProvider.get());
    injectActivityStack(instance, activityStackProvider.get());
  }

  /**
   * The parameter is typed as AppMessageImpl, so the compiler checks the target instead of a
   * runtime cast.
   */
  public static void injectContext(AppMessageImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityStack(AppMessageImpl instance, ActivityStack activityStack) {
    instance.activityStack = activityStack;
  }
}
