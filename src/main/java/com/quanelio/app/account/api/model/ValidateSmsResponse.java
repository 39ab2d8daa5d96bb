/*
 * Gson model holding the single token string read from the reply.
 */
package com.quanelio.app.account.api.model;

public class ValidateSmsResponse {

    private String token;


    public String token() {
        return token;
    }
}
