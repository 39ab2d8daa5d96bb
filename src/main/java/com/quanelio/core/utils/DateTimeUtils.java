/*
 * Parses ISO-8601 text into ThreeTenBP date, date-time and time values. Null input gives null.
 * Text the parser rejects is logged through Debug and also gives null instead of an exception.
 */
package com.quanelio.core.utils;

import androidx.annotation.Nullable;

import io.noties.debug.Debug;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public abstract class DateTimeUtils {

    private DateTimeUtils() { /* no instances */ }

    public static LocalDate parseDate(@Nullable String stringDate) {
        if (stringDate == null) {
            return null;
        }

        LocalDate date = null;
        try {
            // LocalDate.parse expects the ISO local date form yyyy-MM-dd. A time part or an offset
            // makes it throw.
            date = LocalDate.parse(stringDate);
        } catch (Throwable t) {
            Debug.e(t);
        }

        return date;
    }

    public static LocalDateTime parseDateTime(@Nullable String stringTime) {
        LocalDateTime time = null;
        if (stringTime != null) {
            try {
                time = LocalDateTime.parse(stringTime);
            } catch (Throwable t) {
                Debug.e(t);
            }
        }

        return time;
    }

    public static LocalTime parseTime(@Nullable String stringTime) {
        LocalTime time = null;
        if (stringTime != null) {
            try {
                time = LocalTime.parse(stringTime);
            } catch (Throwable t) {
                Debug.e(t);
            }
        }

        return time;
    }
}
