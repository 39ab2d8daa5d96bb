/*
 * Supplies TrialApi by calling TrialModule.trialApi with an ApiBuilder and a Retrofit taken from
 * their providers. A null result from the module method is rejected before it is returned.
 */
package com.quanelio.app.trial;

import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrialModule_TrialApiFactory implements Factory<TrialApi> {
  private final TrialModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public TrialModule_TrialApiFactory(TrialModule module, Provider<ApiBuilder> builderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrialApi get() {
    // Each get() call fetches fresh dependencies from the providers and calls the module method
    // again.
    return trialApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static TrialModule_TrialApiFactory create(TrialModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new TrialModule_TrialApiFactory(module, builderProvider, retrofitProvider);
  }

  public static TrialApi trialApi(TrialModule instance, ApiBuilder builder, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.trialApi(builder, retrofit));
  }
}
