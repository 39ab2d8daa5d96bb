/*
 * Retrofit declaration that posts an ApiBody to support/answer-modal and receives an ApiResponse
 * wrapping AnswerResponse.
 */
package com.quanelio.app.promo.answer.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnswerApi {
    @POST("support/answer-modal")
    Single<ApiResponse<AnswerResponse>> sendAnswer(@Body final ApiBody body);

}
