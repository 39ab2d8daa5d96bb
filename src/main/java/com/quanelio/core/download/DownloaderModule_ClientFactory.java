/*
 * Dagger factory for the OkHttpClient binding. Each get calls the module's client method, which
 * builds a new OkHttpClient, so this factory never shares a client between calls.
 */
package com.quanelio.core.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DownloaderModule_ClientFactory implements Factory<OkHttpClient> {
  private final DownloaderModule module;

  public DownloaderModule_ClientFactory(DownloaderModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return client(module);
  }

  public static DownloaderModule_ClientFactory create(DownloaderModule module) {
    return new DownloaderModule_ClientFactory(module);
  }

  public static OkHttpClient client(DownloaderModule instance) {
    // A null from client() throws here instead of reaching the downloader.
    return Preconditions.checkNotNullFromProvides(instance.client());
  }
}
