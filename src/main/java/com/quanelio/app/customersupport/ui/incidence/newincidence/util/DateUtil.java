/*
 * Holds the date patterns used in chat, all with a Spanish (es-ES) locale, and chooses between the
 * pattern without a year and the one with a year, depending on the date.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.util;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public enum PatternType {
        CHAT_SIMPLE_DATE_FORMAT("dd/MM/yyyy, HH:mm"),
        CHAT_CURRENT_YEAR_DATE_FORMAT("EEEE d MMMM, HH:mm"),
        CHAT_OTHER_YEAR_DATE_FORMAT("EEEE d MMMM yyyy, HH:mm");

        private final String pattern;

        PatternType(final String pattern) {
            this.pattern = pattern;
        }

        /**
         * Builds a new SimpleDateFormat on each call, so callers never share an instance of this
         * class, which is not thread-safe.
         */
        public SimpleDateFormat getSimpleDateFormat() {
            return new SimpleDateFormat(pattern, new Locale("es", "ES"));
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * Compares the date's year in the device's default time zone with the current year. A date in
     * this year gets the pattern without a year, and any other year gets the one that ends with
     * yyyy.
     */
    public static SimpleDateFormat getChatSimpleDateFormat(final Date date) {

        final LocalDate currentDate = LocalDate.now();

        return (currentDate.getYear() == date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().getYear())
                ? PatternType.CHAT_CURRENT_YEAR_DATE_FORMAT.getSimpleDateFormat()
                : PatternType.CHAT_OTHER_YEAR_DATE_FORMAT.getSimpleDateFormat();
    }
}
