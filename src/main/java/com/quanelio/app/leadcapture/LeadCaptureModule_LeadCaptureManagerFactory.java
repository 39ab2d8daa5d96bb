/*
 * Supplies LeadCaptureManager by passing the implementation from implProvider through the module's
 * leadCaptureManager method, which returns it unchanged. Nothing here caches the result, so a
 * single shared instance depends on how the component wraps this factory.
 */
package com.quanelio.app.leadcapture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeadCaptureModule_LeadCaptureManagerFactory implements Factory<LeadCaptureManager> {
  private final LeadCaptureModule module;

  private final Provider<LeadCaptureManagerImpl> implProvider;

  public LeadCaptureModule_LeadCaptureManagerFactory(LeadCaptureModule module,
      Provider<LeadCaptureManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LeadCaptureManager get() {
    return leadCaptureManager(module, implProvider.get());
  }

  public static LeadCaptureModule_LeadCaptureManagerFactory create(LeadCaptureModule module,
      Provider<LeadCaptureManagerImpl> implProvider) {
    return new LeadCaptureModule_LeadCaptureManagerFactory(module, implProvider);
  }

  /**
   * impl arrives as Object and is cast back to LeadCaptureManagerImpl; any other type throws
   * ClassCastException, and a null result from the module is rejected.
   */
  public static LeadCaptureManager leadCaptureManager(LeadCaptureModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.leadCaptureManager((LeadCaptureManagerImpl) impl));
  }
}
