/*
 * Dagger factory that exposes DeeplinkModule.deeplinkStore as a Factory. Each get call invokes the
 * module method again, so reuse of one instance depends on whatever wraps this factory.
 */
package com.quanelio.app.deeplink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_DeeplinkStoreFactory implements Factory<DeeplinkStore> {
  private final DeeplinkModule module;

  public DeeplinkModule_DeeplinkStoreFactory(DeeplinkModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkStore get() {
    return deeplinkStore(module);
  }

  public static DeeplinkModule_DeeplinkStoreFactory create(DeeplinkModule module) {
    return new DeeplinkModule_DeeplinkStoreFactory(module);
  }

  public static DeeplinkStore deeplinkStore(DeeplinkModule instance) {
    // A null from the module method fails here instead of at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.deeplinkStore());
  }
}
