/*
 * Dagger module for lead capture. It builds LeadCaptureApi through ApiBuilder from the Retrofit
 * qualified as @RegularApi, and binds the LeadCaptureManager interface to its implementation with
 * singleton scope.
 */
package com.quanelio.app.leadcapture;

import com.quanelio.app.leadcapture.api.LeadCaptureApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.RegularApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class LeadCaptureModule {
    @Provides
    LeadCaptureApi leadCaptureApi(ApiBuilder apiBuilder, @RegularApi Retrofit retrofit) {
        return apiBuilder.build(retrofit, LeadCaptureApi.class);
    }

    @Provides
    @Singleton
    LeadCaptureManager leadCaptureManager(LeadCaptureManagerImpl impl) {
        return impl;
    }
}
