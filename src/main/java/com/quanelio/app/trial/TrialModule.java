/*
 * Binds the trial API and the TrialManager interface as singletons. The API is built from the
 * protected Retrofit client, and the manager resolves to the injected TrialManagerImpl.
 */
package com.quanelio.app.trial;

import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class TrialModule {

  @Provides
  @Singleton
  TrialApi trialApi(ApiBuilder builder, @ProtectedApi Retrofit retrofit) {
    // ApiBuilder creates the TrialApi service from the Retrofit instance marked @ProtectedApi.
    return builder.build(retrofit, TrialApi.class);
  }

  @Provides
  @Singleton
  TrialManager trialManager(TrialManagerImpl impl) {
    return impl;
  }
}
