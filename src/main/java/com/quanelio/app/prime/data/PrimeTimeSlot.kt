/*
 * Parses one delivery time slot; fromJson returns null when start or end does not parse, and text
 * renders the slot as "start - end".
 */
package com.quanelio.app.prime.data

import com.quanelio.core.json.Json
import com.quanelio.core.time.toSimpleString
import com.quanelio.core.utils.DateTimeUtils
import org.threeten.bp.LocalTime

class PrimeTimeSlot(
    val start: LocalTime,
    val end: LocalTime,
    val selected: Boolean
) {
  companion object {
    fun fromJson(json: Json): PrimeTimeSlot? {
      // Each elvis return leaves fromJson before the constructor runs.
      return PrimeTimeSlot(
          DateTimeUtils.parseTime(json.get("start").string) ?: return null,
          DateTimeUtils.parseTime(json.get("end").string) ?: return null,
          json.get("selected").booleanValue
      )
    }
  }

  val text: String
    get() = start.toSimpleString() + " - " + end.toSimpleString()
}
