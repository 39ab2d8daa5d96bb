/*
 * Supplies MagicLinkApi by delegating to MagicLinkModule.appLinkApi. Each get asks both providers
 * for values and calls the module again, with no caching in this class.
 */
package com.quanelio.app.magiclink;

import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagicLinkModule_AppLinkApiFactory implements Factory<MagicLinkApi> {
  private final MagicLinkModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MagicLinkModule_AppLinkApiFactory(MagicLinkModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MagicLinkApi get() {
    return appLinkApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static MagicLinkModule_AppLinkApiFactory create(MagicLinkModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new MagicLinkModule_AppLinkApiFactory(module, builderProvider, retrofitProvider);
  }

  public static MagicLinkApi appLinkApi(MagicLinkModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null API fails at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.appLinkApi(builder, retrofit));
  }
}
