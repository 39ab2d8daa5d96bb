/*
 * Gson-mapped reply for a single notification. It has the same fields as a list entry plus the
 * message text.
 */
package com.quanelio.app.notification.api;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    private long id;
    private String title;
    private String message;
    @SerializedName("is_read")
    private PhpBool isRead;
    /**
     * The raw created_at string, left unparsed.
     */
    @SerializedName("created_at")
    private String date;

    public long id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String message() {
        return message;
    }

    public PhpBool isRead() {
        return isRead;
    }

    public String date() {
        return date;
    }
}
