/*
 * Supplies AnswerApi. On each get() it pulls an ApiBuilder and the protected Retrofit from its
 * providers and passes them to AnswerModule.answerApi.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnswerModule_AnswerApiFactory implements Factory<AnswerApi> {
  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AnswerModule_AnswerApiFactory(
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnswerApi get() {
    return answerApi(builderProvider.get(), retrofitProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched until get() is called.
   */
  public static AnswerModule_AnswerApiFactory create(
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new AnswerModule_AnswerApiFactory(builderProvider, retrofitProvider);
  }

  public static AnswerApi answerApi(ApiBuilder builder, Retrofit retrofit) {
    // A null result from the module method is rejected here with a NullPointerException rather
    // than being handed to dependents.
    return Preconditions.checkNotNullFromProvides(AnswerModule.answerApi(builder, retrofit));
  }
}
