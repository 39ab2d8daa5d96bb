/*
 * Dagger factory for the module's coffeeServiceApi method. get resolves an ApiBuilder and a
 * Retrofit from their providers and calls the module method through the static helper, which
 * rejects a null result. create and the constructor only store the module and providers, and
 * nothing is built until get is called.
 */
package com.quanelio.app.coffeex;

import com.quanelio.app.coffeex.api.CoffeeServiceApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CoffeeServiceModule_CoffeeServiceApiFactory implements Factory<CoffeeServiceApi> {
  private final CoffeeServiceModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public CoffeeServiceModule_CoffeeServiceApiFactory(CoffeeServiceModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoffeeServiceApi get() {
    // Both providers are resolved on every call, before the module method runs.
    return coffeeServiceApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static CoffeeServiceModule_CoffeeServiceApiFactory create(CoffeeServiceModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new CoffeeServiceModule_CoffeeServiceApiFactory(module, builderProvider, retrofitProvider);
  }

  public static CoffeeServiceApi coffeeServiceApi(CoffeeServiceModule instance,
      ApiBuilder apiBuilder, Retrofit retrofit) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.coffeeServiceApi(apiBuilder, retrofit));
  }
}
