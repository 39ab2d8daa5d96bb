/*
 * Retrofit declaration of the survey endpoint, which POSTs an ApiBody and emits a single
 * ApiResponse wrapping a MessagedResponse.
 */
package com.quanelio.app.survey.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyApi {

  @POST("support/survey")
  Single<ApiResponse<MessagedResponse>> sendSurvey(@Body ApiBody apiBody);
}
