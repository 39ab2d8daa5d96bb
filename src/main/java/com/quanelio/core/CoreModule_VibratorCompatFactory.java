/*
 * Dagger factory for VibratorCompat: get fetches a Context from its provider on every call and
 * passes it to CoreModule.vibratorCompat. A null result from the module method is rejected by
 * checkNotNullFromProvides with an exception.
 */
package com.quanelio.core;

import android.content.Context;

import com.quanelio.core.vibrator.VibratorCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_VibratorCompatFactory implements Factory<VibratorCompat> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_VibratorCompatFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibratorCompat get() {
    return vibratorCompat(module, contextProvider.get());
  }

  public static CoreModule_VibratorCompatFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_VibratorCompatFactory(module, contextProvider);
  }

  public static VibratorCompat vibratorCompat(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.vibratorCompat(context));
  }
}
