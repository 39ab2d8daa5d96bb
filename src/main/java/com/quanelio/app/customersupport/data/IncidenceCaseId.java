/*
 * Immutable detail view of one support case. Every field is final and set once in the constructor,
 * and the class offers getters only. The messages list holds IncidenceCaseId.Message entries in
 * the order given. It mirrors IncidenceCaseIdResponse but, unlike the Parcelable types in this
 * package, it cannot be written to a Parcel.
 */
package com.quanelio.app.customersupport.data;

import java.util.List;

public class IncidenceCaseId {
    private final String title;
    private final String status;
    private final String date;
    private final String footer;
    private final List<Message> messages;

    public IncidenceCaseId(final String title, final String status, final String date,
                           final String footer, final List<Message> messages) {
        this.title = title;
        this.status = status;
        this.date = date;
        this.footer = footer;
        // The list is stored as passed, so the object is only as immutable as the caller's list.
        this.messages = messages;
    }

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

    public static class Message {
        private final String sender;
        private final String date;
        private final String message;

        /**
         * Pairs each sender kind with a lowercase string: USER.type() returns "user" and
         * SYSTEM.type() returns "system".
         */
        public enum MessageType {
            USER("user"),
            SYSTEM("system");

            private final String type;

            MessageType(final String type) {
                this.type = type;
            }

            public String type() {
                return type;
            }
        }

        public Message(final String sender, final String date, final String message) {
            this.sender = sender;
            this.date = date;
            this.message = message;
        }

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
