/*
 * Gson-decoded reply of the case/{id} call. It holds one support case with its title, status, date
 * and footer, plus the ordered list of its messages, each exposed through a getter of the same
 * name.
 */
package com.quanelio.app.customersupport.api;

import java.util.List;

public class IncidenceCaseIdResponse {
    private String title;
    private String status;
    private String date;
    private String footer;
    private List<Message> messages;

    public String title() {
        return title;
    }

    public String status() {
        return status;
    }

    public String date() {
        return date;
    }

    public String footer() {
        return footer;
    }

    public List<Message> messages() {
        return messages;
    }

    /**
     * One entry of the messages array. Sender, date and message are plain strings, exactly as
     * received.
     */
    public static class Message {
        private String sender;
        private String date;
        private String message;

        public String sender() {
            return sender;
        }

        public String date() {
            return date;
        }

        public String message() {
            return message;
        }
    }
}
