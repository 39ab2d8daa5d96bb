/*
 * Sends a survey answer to the protected API. It builds an authenticated JSON body that also
 * carries the selected contract, then adds the four survey fields to that body's root. It posts
 * the body through SurveyApi, and the returned Single emits the reply's success payload. An error
 * reply reaches the caller as an ApiException failure, raised by the call adapter that ApiModule
 * installs.
 */
package com.quanelio.app.survey;

import com.quanelio.app.survey.api.SurveyApi;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;
import com.google.gson.JsonObject;

import io.noties.debug.Debug;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class SurveyManagerImpl implements SurveyManager {
  private final ApiBodyFactory apiBodyFactory;
  private final SurveyApi api;

  @Inject SurveyManagerImpl(ApiBodyFactory apiBodyFactory, SurveyApi api) {
    this.apiBodyFactory = apiBodyFactory;
    this.api = api;
  }

  @Override
  public Single<MessagedResponse> sendSurvey(String surveyId, int value, String surveyResponseId, String traceId) {
    Debug.i("surveyId: %s, value: %s, surveyResponseId: %s, traceId: %s", surveyId, value, surveyResponseId, traceId);
    // includeSelectedContractDelegation adds the contract to this same body and returns it, so the
    // root filled in below is the one that gets sent.
    ApiBody body = apiBodyFactory.authenticated().includeSelectedContractDelegation();
    JsonObject root = body.root();
    root.addProperty("surveyId", surveyId);
    root.addProperty("value", value);
    root.addProperty("surveyResponseId", surveyResponseId);
    root.addProperty("traceId", traceId);

    return api.sendSurvey(body)
        .map(ApiResponse::success);
  }
}
