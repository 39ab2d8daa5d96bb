/*
 * Lists every date of a month in order, for example 29 entries for February in a leap year.
 */
package com.quanelio.core.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

val YearMonth.days: List<LocalDate>
    get() = (1..lengthOfMonth()).map { atDay(it) }
