/*
 * Dagger factory for the module's FileCache binding. Each get asks the context provider for a
 * Context and hands it to the module's cache method, so every call yields a new FileCache over the
 * same downloads folder.
 */
package com.quanelio.core.download;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderModule_CacheFactory implements Factory<FileCache> {
  private final DownloaderModule module;

  private final Provider<Context> contextProvider;

  public DownloaderModule_CacheFactory(DownloaderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCache get() {
    return cache(module, contextProvider.get());
  }

  public static DownloaderModule_CacheFactory create(DownloaderModule module,
      Provider<Context> contextProvider) {
    return new DownloaderModule_CacheFactory(module, contextProvider);
  }

  public static FileCache cache(DownloaderModule instance, Context context) {
    // checkNotNullFromProvides throws if the @Provides method returned null, instead of passing
    // the null on.
    return Preconditions.checkNotNullFromProvides(instance.cache(context));
  }
}
