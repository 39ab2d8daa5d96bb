/*
 * Builds a DownloaderImpl for Dagger's object graph. Each get takes one HTTP client, one name
 * resolver and one file cache from the three providers and passes them to newInstance, so every
 * call to get constructs a new DownloaderImpl. create only wraps the providers and does no work of
 * its own.
 */
package com.quanelio.core.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloaderImpl_Factory implements Factory<DownloaderImpl> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<NameResolver> nameResolverProvider;

  private final Provider<FileCache> cacheProvider;

  public DownloaderImpl_Factory(Provider<OkHttpClient> clientProvider,
      Provider<NameResolver> nameResolverProvider, Provider<FileCache> cacheProvider) {
    this.clientProvider = clientProvider;
    this.nameResolverProvider = nameResolverProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DownloaderImpl get() {
    return newInstance(clientProvider.get(), nameResolverProvider.get(), cacheProvider.get());
  }

  public static DownloaderImpl_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<NameResolver> nameResolverProvider, Provider<FileCache> cacheProvider) {
    return new DownloaderImpl_Factory(clientProvider, nameResolverProvider, cacheProvider);
  }

  /**
   * The resolver and cache arrive as Object and are cast here, so an argument of any other type
   * fails with a ClassCastException.
   */
  public static DownloaderImpl newInstance(OkHttpClient client, Object nameResolver,
      Object cache) {
    return new DownloaderImpl(client, (NameResolver) nameResolver, (FileCache) cache);
  }
}
