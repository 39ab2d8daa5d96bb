/*
 * Supplies OkHttpClient.Builder by calling the module's okhttpClientBuilder on every get(), so
 * each consumer receives its own builder with the timeouts already set.
 */
package com.quanelio.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_OkhttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  public ApiModule_OkhttpClientBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return okhttpClientBuilder(module);
  }

  public static ApiModule_OkhttpClientBuilderFactory create(ApiModule module) {
    return new ApiModule_OkhttpClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder okhttpClientBuilder(ApiModule instance) {
    // A null from the module is turned into a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.okhttpClientBuilder());
  }
}
