/*
 * Formats a LocalTime as 24-hour hours and minutes, for example 09:05 or 17:30, without seconds.
 */
package com.quanelio.core.time

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

private val simpleFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun LocalTime.toSimpleString(): String = format(simpleFormatter)
