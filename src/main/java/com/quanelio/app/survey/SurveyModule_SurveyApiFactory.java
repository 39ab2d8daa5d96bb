/*
 * Supplies SurveyApi to Dagger. get() takes the ApiBuilder and the protected Retrofit from its
 * providers and hands them to SurveyModule.surveyApi. No caching happens here, so each get() asks
 * Retrofit for a new interface proxy.
 */
package com.quanelio.app.survey;

import com.quanelio.app.survey.api.SurveyApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyModule_SurveyApiFactory implements Factory<SurveyApi> {
  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SurveyModule_SurveyApiFactory(
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return surveyApi(builderProvider.get(), retrofitProvider.get());
  }

  public static SurveyModule_SurveyApiFactory create(
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new SurveyModule_SurveyApiFactory(builderProvider, retrofitProvider);
  }

  public static SurveyApi surveyApi(ApiBuilder builder, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SurveyModule.surveyApi(builder, retrofit));
  }
}
