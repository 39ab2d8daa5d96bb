/*
 * Builds AnalyticsCoreImpl for dependency injection. get() takes a Context from the provider and
 * passes it to the AnalyticsCoreImpl constructor through newInstance, creating a new object on
 * each call. create() wraps the provider.
 */
package com.quanelio.core.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCoreImpl_Factory implements Factory<AnalyticsCoreImpl> {
  private final Provider<Context> contextProvider;

  public AnalyticsCoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsCoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsCoreImpl_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsCoreImpl_Factory(contextProvider);
  }

  public static AnalyticsCoreImpl newInstance(Context context) {
    return new AnalyticsCoreImpl(context);
  }
}
