/*
 * Supplies PrimeApi from PrimeModule. get() takes an ApiBuilder and a Retrofit from the providers
 * and passes them to the module's primeApi method. The static primeApi helper also rejects a null
 * result, so every caller gets a non-null value.
 */
package com.quanelio.app.prime;

import com.quanelio.app.prime.api.PrimeApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrimeModule_PrimeApiFactory implements Factory<PrimeApi> {
  private final PrimeModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PrimeModule_PrimeApiFactory(PrimeModule module, Provider<ApiBuilder> builderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrimeApi get() {
    return primeApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static PrimeModule_PrimeApiFactory create(PrimeModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new PrimeModule_PrimeApiFactory(module, builderProvider, retrofitProvider);
  }

  public static PrimeApi primeApi(PrimeModule instance, ApiBuilder apiBuilder, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the @Provides method returns
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.primeApi(apiBuilder, retrofit));
  }
}
