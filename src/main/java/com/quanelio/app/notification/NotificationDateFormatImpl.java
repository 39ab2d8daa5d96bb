/*
 * Formats a notification's received time relative to today: a localized "today" or "yesterday", a
 * short date when the year differs, or else day and month, each joined with a short time through
 * one localized template.
 */
package com.quanelio.app.notification;

import android.content.Context;

import com.quanelio.core.time.DateFormats;
import com.quanelio.strings.L10n;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class NotificationDateFormatImpl implements NotificationDateFormat {

    @Inject Context context;

    @Inject
    NotificationDateFormatImpl() {}

    @Override
    public String format(LocalDateTime localDate) {

        // Reads the device clock and default zone at call time, so the same input can format
        // differently after midnight.
        LocalDate currentDate = LocalDateTime.now().toLocalDate();

        LocalDate date = localDate.toLocalDate();
        LocalTime time = localDate.toLocalTime();

        String dateString;

        if(currentDate.equals(date)) {
            dateString = format(L10n.strings().today(), time);
        } else if(currentDate.minusDays(1).equals(date)) {
            dateString = format(L10n.strings().yesterday(), time);
        } else if(currentDate.getYear() != date.getYear()) {
            dateString = format(DateFormats.dateShort().format(date), time);
        } else {
            dateString = format(DateFormats.DayMonth.format(date), time);
        }
        return dateString;
    }

    private String format(String date, LocalTime time) {

        DateTimeFormatter formatter = DateFormats.timeShort();
        return L10n.strings().notification_detail_received_day_time(date, formatter.format(time));
    }
}
