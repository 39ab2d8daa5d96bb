/*
 * Binds AnswerManager to a single AnswerManagerImpl. It also provides an AnswerApi built by
 * ApiBuilder on the Retrofit instance qualified with @ProtectedApi.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module public abstract class AnswerModule {
    @Binds @Singleton abstract AnswerManager answerManager(final AnswerManagerImpl impl);

    /**
     * This method is unscoped, so each injection builds the API again.
     */
    @Provides static AnswerApi answerApi(final ApiBuilder builder,
        @ProtectedApi final Retrofit retrofit) {
        return builder.build(retrofit, AnswerApi.class);
    }
}
