/*
 * Wraps one AlertAnswer, exposed through a getter and included in toString.
 */
package com.quanelio.app.promo.answer.api;

public class AnswerResponse {

    private AlertAnswer alertAnswer;

    public AlertAnswer alertAnswer() {
        return alertAnswer;
    }

    @Override
    public String toString() {
        return "AnswerResponse{" +
                "alertAnswer=" + alertAnswer +
                '}';
    }
}
