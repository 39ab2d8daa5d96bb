/*
 * Supplies the @ProtectedApi Retrofit. get() pulls the interceptor and Gson from their providers
 * and calls the module's protectedApi. get() does no caching, so each call builds a new client and
 * Retrofit.
 */
package com.quanelio.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProtectedApiFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<ProtectedApiInterceptor> interceptorProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProtectedApiFactory(ApiModule module,
      Provider<ProtectedApiInterceptor> interceptorProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return protectedApi(module, interceptorProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProtectedApiFactory create(ApiModule module,
      Provider<ProtectedApiInterceptor> interceptorProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProtectedApiFactory(module, interceptorProvider, gsonProvider);
  }

  /**
   * The interceptor arrives as Object and is cast to ProtectedApiInterceptor; any other type fails
   * with ClassCastException.
   */
  public static Retrofit protectedApi(ApiModule instance, Object interceptor, Gson gson) {
    // A null Retrofit from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.protectedApi((ProtectedApiInterceptor) interceptor, gson));
  }
}
