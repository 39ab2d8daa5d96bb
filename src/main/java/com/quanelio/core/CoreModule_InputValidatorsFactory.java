/*
 * Dagger factory for InputValidators: get delegates to CoreModule.inputValidators, and
 * checkNotNullFromProvides throws if that returns null.
 */
package com.quanelio.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_InputValidatorsFactory implements Factory<InputValidators> {
  private final CoreModule module;

  public CoreModule_InputValidatorsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public InputValidators get() {
    return inputValidators(module);
  }

  public static CoreModule_InputValidatorsFactory create(CoreModule module) {
    return new CoreModule_InputValidatorsFactory(module);
  }

  public static InputValidators inputValidators(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.inputValidators());
  }
}
