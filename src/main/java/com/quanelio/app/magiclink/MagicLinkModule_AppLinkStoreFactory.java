/*
 * Supplies MagicLinkStore: each get asks implProvider for a MagicLinkStoreImpl and passes it
 * through MagicLinkModule.appLinkStore, which returns it unchanged.
 */
package com.quanelio.app.magiclink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MagicLinkModule_AppLinkStoreFactory implements Factory<MagicLinkStore> {
  private final MagicLinkModule module;

  private final Provider<MagicLinkStoreImpl> implProvider;

  public MagicLinkModule_AppLinkStoreFactory(MagicLinkModule module,
      Provider<MagicLinkStoreImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MagicLinkStore get() {
    return appLinkStore(module, implProvider.get());
  }

  public static MagicLinkModule_AppLinkStoreFactory create(MagicLinkModule module,
      Provider<MagicLinkStoreImpl> implProvider) {
    return new MagicLinkModule_AppLinkStoreFactory(module, implProvider);
  }

  public static MagicLinkStore appLinkStore(MagicLinkModule instance, Object impl) {
    // Casts the Object impl to MagicLinkStoreImpl and rejects a null module result with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.appLinkStore((MagicLinkStoreImpl) impl));
  }
}
