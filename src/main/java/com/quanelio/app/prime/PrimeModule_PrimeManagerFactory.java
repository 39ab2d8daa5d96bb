/*
 * Supplies PrimeManager by passing a PrimeManagerImpl from implProvider through
 * PrimeModule.primeManager, which returns the same object typed as the interface. A null result is
 * rejected before it is returned.
 */
package com.quanelio.app.prime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrimeModule_PrimeManagerFactory implements Factory<PrimeManager> {
  private final PrimeModule module;

  private final Provider<PrimeManagerImpl> implProvider;

  public PrimeModule_PrimeManagerFactory(PrimeModule module,
      Provider<PrimeManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PrimeManager get() {
    return primeManager(module, implProvider.get());
  }

  public static PrimeModule_PrimeManagerFactory create(PrimeModule module,
      Provider<PrimeManagerImpl> implProvider) {
    return new PrimeModule_PrimeManagerFactory(module, implProvider);
  }

  public static PrimeManager primeManager(PrimeModule instance, PrimeManagerImpl impl) {
    // The module method returns its argument unchanged, so this null check only trips if
    // implProvider itself yields null.
    return Preconditions.checkNotNullFromProvides(instance.primeManager(impl));
  }
}
