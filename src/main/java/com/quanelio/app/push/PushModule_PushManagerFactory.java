/*
 * A Factory for PushManager. Each get resolves a PushManagerImpl and hands it to
 * PushModule.pushManager, which returns it typed as the interface.
 */
package com.quanelio.app.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_PushManagerFactory implements Factory<PushManager> {
  private final PushModule module;

  private final Provider<PushManagerImpl> managerProvider;

  public PushModule_PushManagerFactory(PushModule module,
      Provider<PushManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public PushManager get() {
    return pushManager(module, managerProvider.get());
  }

  public static PushModule_PushManagerFactory create(PushModule module,
      Provider<PushManagerImpl> managerProvider) {
    return new PushModule_PushManagerFactory(module, managerProvider);
  }

  /**
   * Takes Object and casts it to PushManagerImpl, so a caller must pass that type or get a
   * ClassCastException. A null result from the module throws a NullPointerException.
   */
  public static PushManager pushManager(PushModule instance, Object manager) {
    return Preconditions.checkNotNullFromProvides(instance.pushManager((PushManagerImpl) manager));
  }
}
