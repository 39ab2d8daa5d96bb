/*
 * Wires the survey feature into Dagger. SurveyManager resolves to one SurveyManagerImpl. SurveyApi
 * is created on the Retrofit qualified @ProtectedApi, so its requests pass through
 * ProtectedApiInterceptor.
 */
package com.quanelio.app.survey;

import com.quanelio.app.survey.api.SurveyApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module public abstract class SurveyModule {
    @Binds @Singleton abstract SurveyManager surveyManager(final SurveyManagerImpl impl);

    @Provides static SurveyApi surveyApi(final ApiBuilder builder,
        @ProtectedApi final Retrofit retrofit) {
        return builder.build(retrofit, SurveyApi.class);
    }
}
