/*
 * Holds one message string read from a JSON reply; message() returns null if the key was absent.
 */
package com.quanelio.app.delivery.api;

public class UpdateNextDeliveryResponse {

    public String message() {
        return message;
    }

    private String message;
}
