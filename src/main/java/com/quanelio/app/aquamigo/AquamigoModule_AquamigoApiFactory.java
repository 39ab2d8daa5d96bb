/*
 * Supplies AquamigoApi. On each get() it pulls an ApiBuilder and the Retrofit instance from its
 * providers and delegates to AquamigoModule.aquamigoApi.
 */
package com.quanelio.app.aquamigo;

import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AquamigoModule_AquamigoApiFactory implements Factory<AquamigoApi> {
  private final AquamigoModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AquamigoModule_AquamigoApiFactory(AquamigoModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AquamigoApi get() {
    return aquamigoApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static AquamigoModule_AquamigoApiFactory create(AquamigoModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new AquamigoModule_AquamigoApiFactory(module, builderProvider, retrofitProvider);
  }

  public static AquamigoApi aquamigoApi(AquamigoModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.aquamigoApi(builder, retrofit));
  }
}
