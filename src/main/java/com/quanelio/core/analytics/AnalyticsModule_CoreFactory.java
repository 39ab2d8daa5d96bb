/*
 * Supplies AnalyticsCore by calling AnalyticsModule.core with a Context from the provider on each
 * get(). The static core() wraps the result in Preconditions.checkNotNullFromProvides, which
 * throws NullPointerException if the module returns null. create() pairs a module with its
 * provider.
 */
package com.quanelio.core.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_CoreFactory implements Factory<AnalyticsCore> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_CoreFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsCore get() {
    return core(module, contextProvider.get());
  }

  public static AnalyticsModule_CoreFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_CoreFactory(module, contextProvider);
  }

  public static AnalyticsCore core(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.core(context));
  }
}
