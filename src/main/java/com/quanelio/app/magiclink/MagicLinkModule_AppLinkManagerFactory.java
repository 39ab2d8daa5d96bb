/*
 * Supplies MagicLinkManager by passing the implementation from implProvider through
 * MagicLinkModule.appLinkManager, which returns it unchanged. The interface therefore resolves to
 * whatever implProvider supplies.
 */
package com.quanelio.app.magiclink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MagicLinkModule_AppLinkManagerFactory implements Factory<MagicLinkManager> {
  private final MagicLinkModule module;

  private final Provider<MagicLinkManagerImpl> implProvider;

  public MagicLinkModule_AppLinkManagerFactory(MagicLinkModule module,
      Provider<MagicLinkManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MagicLinkManager get() {
    return appLinkManager(module, implProvider.get());
  }

  public static MagicLinkModule_AppLinkManagerFactory create(MagicLinkModule module,
      Provider<MagicLinkManagerImpl> implProvider) {
    return new MagicLinkModule_AppLinkManagerFactory(module, implProvider);
  }

  public static MagicLinkManager appLinkManager(MagicLinkModule instance, Object impl) {
    // The impl arrives as Object and is cast, and a null return from the module is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.appLinkManager((MagicLinkManagerImpl) impl));
  }
}
