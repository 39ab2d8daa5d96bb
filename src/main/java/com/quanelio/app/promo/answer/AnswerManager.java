/*
 * Contract for sending a pop-up answer and getting the server's AnswerResponse back
 * asynchronously.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerResponse;

import io.reactivex.Single;

public interface AnswerManager {
  Single<AnswerResponse> sendAnswer(final String idPopUp, int answerValue);
}
