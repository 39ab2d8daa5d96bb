/*
 * Retrofit endpoint that posts a form body holding the link token and returns the customer data
 * wrapped in ApiResponse.
 */
package com.quanelio.app.magiclink;

import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MagicLinkApi {
    @POST("support/token-link-info")
    Single<ApiResponse<MagicLinkResponse>> getAppLinkInfo(@Body RequestBody body);
}
