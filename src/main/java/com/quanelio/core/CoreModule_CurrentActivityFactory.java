/*
 * Dagger factory for the ActivityStack binding: get takes an ActivityStackImpl from the provider
 * and passes it, cast from Object, through CoreModule.currentActivity. checkNotNullFromProvides
 * throws if that module method returns null.
 */
package com.quanelio.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_CurrentActivityFactory implements Factory<ActivityStack> {
  private final CoreModule module;

  private final Provider<ActivityStackImpl> implProvider;

  public CoreModule_CurrentActivityFactory(CoreModule module,
      Provider<ActivityStackImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ActivityStack get() {
    return currentActivity(module, implProvider.get());
  }

  public static CoreModule_CurrentActivityFactory create(CoreModule module,
      Provider<ActivityStackImpl> implProvider) {
    return new CoreModule_CurrentActivityFactory(module, implProvider);
  }

  public static ActivityStack currentActivity(CoreModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.currentActivity((ActivityStackImpl) impl));
  }
}
