package com.quanelio.core.extension

import com.quanelio.core.locale.LocaleHelper
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Returns a string representation of this date using the specified
 * [pattern] and a localized string representation.
 *
 * Example: LocalDate(2009, 5, 13).format("E, dd MMM yy")
 */
fun LocalDate.format(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, LocaleHelper.locale()))

/**
 * @return number of days until [other] date (negative if [other] is before this date)
 * @see until
 */
infix fun LocalDate.daysUntil(other: LocalDate): Int =
    until(other, ChronoUnit.DAYS).toInt()
