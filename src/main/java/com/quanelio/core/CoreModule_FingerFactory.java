/*
 * Dagger factory for Finger: get fetches a Context from its provider on each call and passes it to
 * CoreModule.finger. A null result from the module is rejected by checkNotNullFromProvides with an
 * exception.
 */
package com.quanelio.core;

import android.content.Context;

import com.quanelio.core.finger.Finger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_FingerFactory implements Factory<Finger> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_FingerFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Finger get() {
    return finger(module, contextProvider.get());
  }

  public static CoreModule_FingerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_FingerFactory(module, contextProvider);
  }

  public static Finger finger(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.finger(context));
  }
}
