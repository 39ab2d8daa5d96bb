/*
 * Supplies the @RegularApi Retrofit from the module's regularApi and the Gson provider. get() does
 * no caching, so each call builds a new client and Retrofit without the interceptor.
 */
package com.quanelio.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_RegularApiFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_RegularApiFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return regularApi(module, gsonProvider.get());
  }

  public static ApiModule_RegularApiFactory create(ApiModule module,
      Provider<Gson> gsonProvider) {
    return new ApiModule_RegularApiFactory(module, gsonProvider);
  }

  public static Retrofit regularApi(ApiModule instance, Gson gson) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.regularApi(gson));
  }
}
