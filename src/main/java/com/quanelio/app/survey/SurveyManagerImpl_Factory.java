/*
 * Builds SurveyManagerImpl for Dagger from two providers. create wraps the providers, and get()
 * pulls an ApiBodyFactory and a SurveyApi from them and passes both to newInstance. newInstance
 * calls the package-private constructor directly.
 */
package com.quanelio.app.survey;

import com.quanelio.app.survey.api.SurveyApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyManagerImpl_Factory implements Factory<SurveyManagerImpl> {
  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<SurveyApi> apiProvider;

  public SurveyManagerImpl_Factory(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<SurveyApi> apiProvider) {
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyManagerImpl get() {
    // get() asks both providers again on each call and builds a new manager; any single-instance
    // scoping comes from the @Singleton on the binding in SurveyModule.
    return newInstance(apiBodyFactoryProvider.get(), apiProvider.get());
  }

  public static SurveyManagerImpl_Factory create(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<SurveyApi> apiProvider) {
    return new SurveyManagerImpl_Factory(apiBodyFactoryProvider, apiProvider);
  }

  public static SurveyManagerImpl newInstance(ApiBodyFactory apiBodyFactory, SurveyApi api) {
    return new SurveyManagerImpl(apiBodyFactory, api);
  }
}
