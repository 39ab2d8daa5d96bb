/*
 * Declares the POST calls for phone validation, SMS code checks, linking a phone to a contract,
 * setting a PIN and logging in. Each call takes a raw RequestBody, so the caller picks the
 * encoding and the fields. Each result is a Single that runs only on subscription.
 */
package com.quanelio.app.account.api;

import com.quanelio.app.account.api.model.ValidateSmsResponse;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationApi {

    @POST("auth/validate-phone")
    Single<ApiResponse> validatePhone(@Body RequestBody body);

    @POST("auth/validate-sms")
    Single<ApiResponse<ValidateSmsResponse>> validateSms(@Body RequestBody body);

    @POST("auth/validate-no-phone")
    Single<ApiResponse<ValidateSmsResponse>> linkPhoneWithContract(@Body RequestBody body);

    @POST("auth/set-pin")
    Single<ApiResponse> createPin(@Body RequestBody body);

    @POST("auth/login")
    Single<ApiResponse> login(@Body RequestBody body);

}
