/*
 * Dagger factory for NotEncryption: get calls CoreModule.notEncryption each time, and
 * checkNotNullFromProvides throws on a null result.
 */
package com.quanelio.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_NotEncryptionFactory implements Factory<NotEncryption> {
  private final CoreModule module;

  public CoreModule_NotEncryptionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public NotEncryption get() {
    return notEncryption(module);
  }

  public static CoreModule_NotEncryptionFactory create(CoreModule module) {
    return new CoreModule_NotEncryptionFactory(module);
  }

  public static NotEncryption notEncryption(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.notEncryption());
  }
}
