/*
 * Turns a notification's local date-time into display text.
 */
package com.quanelio.app.notification;

import org.threeten.bp.LocalDateTime;

public interface NotificationDateFormat {

    String format(LocalDateTime localDate);
}
