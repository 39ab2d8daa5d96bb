/*
 * Declares the one call that sends a survey rating, answered asynchronously as a Single.
 */
package com.quanelio.app.survey;

import com.quanelio.core.api.MessagedResponse;

import io.reactivex.Single;

public interface SurveyManager {
  Single<MessagedResponse> sendSurvey(String surveyId, int value, String surveyResponseId, String traceId);
}
