/*
 * Dagger factory that binds the NameResolver interface to NameResolverImpl. Each get asks the impl
 * provider for an instance and routes it through the module's nameResolver method, which returns
 * it as is.
 */
package com.quanelio.core.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderModule_NameResolverFactory implements Factory<NameResolver> {
  private final DownloaderModule module;

  private final Provider<NameResolverImpl> implProvider;

  public DownloaderModule_NameResolverFactory(DownloaderModule module,
      Provider<NameResolverImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NameResolver get() {
    return nameResolver(module, implProvider.get());
  }

  public static DownloaderModule_NameResolverFactory create(DownloaderModule module,
      Provider<NameResolverImpl> implProvider) {
    return new DownloaderModule_NameResolverFactory(module, implProvider);
  }

  /**
   * The Object parameter is cast to NameResolverImpl before the call. checkNotNullFromProvides
   * throws rather than let a null binding through.
   */
  public static NameResolver nameResolver(DownloaderModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.nameResolver(((NameResolverImpl) impl)));
  }
}
