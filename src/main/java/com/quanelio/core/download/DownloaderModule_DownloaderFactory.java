/*
 * Dagger factory for the Downloader interface. get takes a DownloaderImpl from its provider and
 * returns it unchanged through the module's downloader method. This factory returns whatever the
 * provider yields on each call.
 */
package com.quanelio.core.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderModule_DownloaderFactory implements Factory<Downloader> {
  private final DownloaderModule module;

  private final Provider<DownloaderImpl> implProvider;

  public DownloaderModule_DownloaderFactory(DownloaderModule module,
      Provider<DownloaderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Downloader get() {
    return downloader(module, implProvider.get());
  }

  public static DownloaderModule_DownloaderFactory create(DownloaderModule module,
      Provider<DownloaderImpl> implProvider) {
    return new DownloaderModule_DownloaderFactory(module, implProvider);
  }

  /**
   * The impl arrives as Object and is cast to DownloaderImpl before the call. A null result throws
   * through checkNotNullFromProvides.
   */
  public static Downloader downloader(DownloaderModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.downloader(((DownloaderImpl) impl)));
  }
}
