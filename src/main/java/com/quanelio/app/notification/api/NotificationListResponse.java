/*
 * Gson-mapped shape of the notification list reply: a list of summary entries, each with an id,
 * title, read flag and creation date, and no message body.
 */
package com.quanelio.app.notification.api;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    private List<Notification> notifications;

    public List<Notification> notifications() {
        return notifications;
    }

    public static class Notification {

        private long id;
        private String title;
        /**
         * The JSON key is_read maps to a PhpBool rather than to a Java boolean.
         */
        @SerializedName("is_read")
        private PhpBool isRead;
        /**
         * The date is kept as the raw created_at string and is not parsed here.
         */
        @SerializedName("created_at")
        private String date;

        public long id() {
            return id;
        }

        public String title() {
            return title;
        }

        public PhpBool isRead() {
            return isRead;
        }

        public String date() {
            return date;
        }
    }
}
