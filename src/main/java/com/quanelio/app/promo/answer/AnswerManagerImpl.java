/*
 * Builds an authenticated request body that carries the pop-up id and the chosen answer value. It
 * posts the body through AnswerApi and unwraps the wrapped response into an AnswerResponse.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.app.promo.answer.api.AnswerResponse;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.google.gson.JsonObject;

import io.noties.debug.Debug;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class AnswerManagerImpl implements AnswerManager {
  @Inject ApiBodyFactory apiBodyFactory;
  @Inject AnswerApi api;

  @Inject AnswerManagerImpl(){}

  @Override
  public Single<AnswerResponse> sendAnswer(final String idPopUp, int answerValue) {
    Debug.i("idPopUp: %s, answerValue: %s", idPopUp, answerValue);
    ApiBody body = apiBodyFactory.authenticated().includeSelectedContractDelegation();
    JsonObject root = body.root();
    // The pop-up id is sent under the key "popUpNodel". Both values go into the root object of the
    // body built above, so they travel in the same request.
    root.addProperty("popUpNodel", idPopUp);
    root.addProperty("answer", answerValue);

    // The body is built at call time. The request itself only goes out when the returned Single is
    // subscribed.
    return api.sendAnswer(body)
        .map(ApiResponse::success);
  }
}
