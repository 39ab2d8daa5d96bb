/*
 * Dagger factory for AppMessageImpl. get constructs the object with its empty constructor, then
 * fills the context and activity stack fields through the members injector's static setters,
 * pulling a fresh value from each provider on every call. create only wraps the two providers, and
 * newInstance alone leaves both fields null.
 */
package com.quanelio.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMessageImpl_Factory implements Factory<AppMessageImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  public AppMessageImpl_Factory(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
  }

  @Override
  public AppMessageImpl get() {
    AppMessageImpl instance = newInstance();
    AppMessageImpl_MembersInjector.injectContext(instance, contextProvider.get());
    AppMessageImpl_MembersInjector.injectActivityStack(instance, activityStackProvider.get());
    return instance;
  }

  public static AppMessageImpl_Factory create(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    return new AppMessageImpl_Factory(contextProvider, activityStackProvider);
  }

  public static AppMessageImpl newInstance() {
    return new AppMessageImpl();
  }
}
