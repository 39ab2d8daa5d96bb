/*
 * Provides AuthenticationApi the same way as AccountModule_AccountApiFactory, but through
 * AccountModule.authenticationApi. On each get it pulls an ApiBuilder and a Retrofit, builds the
 * service, and rejects a null result. Which Retrofit arrives, meant to be the RegularApi one,
 * depends entirely on the provider handed to the constructor or create.
 */
package com.quanelio.app.account;

import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountModule_AuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final AccountModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AccountModule_AuthenticationApiFactory(AccountModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // Both providers are asked on every call; the module method's @Singleton scope is enforced by
    // how this factory is wrapped, not inside it.
    return authenticationApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static AccountModule_AuthenticationApiFactory create(AccountModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new AccountModule_AuthenticationApiFactory(module, builderProvider, retrofitProvider);
  }

  public static AuthenticationApi authenticationApi(AccountModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, as in the other module factories.
    return Preconditions.checkNotNullFromProvides(instance.authenticationApi(builder, retrofit));
  }
}
