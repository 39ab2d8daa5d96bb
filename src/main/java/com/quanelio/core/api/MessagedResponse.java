package com.quanelio.core.api;

/**
 * A payload that only carries a message for the user: `{"message": "..."}`.
 */
public class MessagedResponse {

    private String message;

    public String message() {
        return message;
    }
}
