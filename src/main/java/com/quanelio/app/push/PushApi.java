/*
 * Retrofit declaration that posts an ApiBody to push/send-device-id and returns an untyped
 * ApiResponse.
 */
package com.quanelio.app.push;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushApi {
  @POST("push/send-device-id") Single<ApiResponse> sendDeviceId(@Body final ApiBody body);
}
