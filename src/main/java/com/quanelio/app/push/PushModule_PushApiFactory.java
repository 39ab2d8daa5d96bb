/*
 * A Factory that resolves the ApiBuilder and Retrofit providers on every get and passes both to
 * PushModule.pushApi.
 */
package com.quanelio.app.push;

import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PushModule_PushApiFactory implements Factory<PushApi> {
  private final PushModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PushModule_PushApiFactory(PushModule module, Provider<ApiBuilder> builderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushApi get() {
    return pushApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static PushModule_PushApiFactory create(PushModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new PushModule_PushApiFactory(module, builderProvider, retrofitProvider);
  }

  public static PushApi pushApi(PushModule instance, ApiBuilder builder, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // A missing API therefore fails here rather than later at a call site.
    return Preconditions.checkNotNullFromProvides(instance.pushApi(builder, retrofit));
  }
}
