/*
 * Provides AccountApi by passing an ApiBuilder and a Retrofit, pulled from their providers on each
 * get, to AccountModule.accountApi. It then rejects a null result through
 * Preconditions.checkNotNullFromProvides. The class accepts any Provider<Retrofit>, so the
 * qualified ProtectedApi instance depends on how the providers are wired.
 */
package com.quanelio.app.account;

import com.quanelio.app.account.api.AccountApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountModule_AccountApiFactory implements Factory<AccountApi> {
  private final AccountModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AccountModule_AccountApiFactory(AccountModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return accountApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static AccountModule_AccountApiFactory create(AccountModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new AccountModule_AccountApiFactory(module, builderProvider, retrofitProvider);
  }

  public static AccountApi accountApi(AccountModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches injection targets.
    return Preconditions.checkNotNullFromProvides(instance.accountApi(builder, retrofit));
  }
}
