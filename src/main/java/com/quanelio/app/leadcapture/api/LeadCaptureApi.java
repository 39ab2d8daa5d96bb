/*
 * Retrofit interface that posts a prepared request body to the lead-information path, relative to
 * the base URL, and emits the parsed ApiResponse once.
 */
package com.quanelio.app.leadcapture.api;

import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeadCaptureApi {
    @POST("lead-information")
    Single<ApiResponse> submit(@Body RequestBody body);
}
