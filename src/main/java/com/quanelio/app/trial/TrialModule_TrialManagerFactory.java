/*
 * Supplies the TrialManager binding by passing the TrialManagerImpl from its provider to
 * TrialModule.trialManager. That method returns the same object typed as the interface, and a null
 * result is rejected.
 */
package com.quanelio.app.trial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrialModule_TrialManagerFactory implements Factory<TrialManager> {
  private final TrialModule module;

  private final Provider<TrialManagerImpl> implProvider;

  public TrialModule_TrialManagerFactory(TrialModule module,
      Provider<TrialManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TrialManager get() {
    return trialManager(module, implProvider.get());
  }

  public static TrialModule_TrialManagerFactory create(TrialModule module,
      Provider<TrialManagerImpl> implProvider) {
    return new TrialModule_TrialManagerFactory(module, implProvider);
  }

  /**
   * The Object parameter is cast to TrialManagerImpl. A null returned by the module method causes
   * a NullPointerException.
   */
  public static TrialManager trialManager(TrialModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.trialManager((TrialManagerImpl) impl));
  }
}
