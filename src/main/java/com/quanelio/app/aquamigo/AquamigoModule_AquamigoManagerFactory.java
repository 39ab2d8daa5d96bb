/*
 * Supplies AquamigoManager by fetching the implementation from its provider and passing it through
 * AquamigoModule.aquamigoManager, which returns it unchanged.
 */
package com.quanelio.app.aquamigo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AquamigoModule_AquamigoManagerFactory implements Factory<AquamigoManager> {
  private final AquamigoModule module;

  private final Provider<AquamigoManagerImpl> implProvider;

  public AquamigoModule_AquamigoManagerFactory(AquamigoModule module,
      Provider<AquamigoManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AquamigoManager get() {
    return aquamigoManager(module, implProvider.get());
  }

  public static AquamigoModule_AquamigoManagerFactory create(AquamigoModule module,
      Provider<AquamigoManagerImpl> implProvider) {
    return new AquamigoModule_AquamigoManagerFactory(module, implProvider);
  }

  /**
   * The impl parameter is typed Object and cast back, so a value of another type throws
   * ClassCastException, and a null result throws NullPointerException.
   */
  public static AquamigoManager aquamigoManager(AquamigoModule instance,
      Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.aquamigoManager((AquamigoManagerImpl) impl));
  }
}
