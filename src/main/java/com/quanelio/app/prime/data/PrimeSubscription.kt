/*
 * Parses the subscription object, returning null when it has neither a start date nor a turn-off
 * request. Prime.fromJson stores that null as is, and Prime.hasSubscription also treats a
 * turned-off subscription as absent.
 */
package com.quanelio.app.prime.data

import com.quanelio.core.json.Json
import com.quanelio.core.utils.DateTimeUtils
import org.threeten.bp.LocalDate

class PrimeSubscription(
    val renewalCancelled: Boolean,
    val dateStart: LocalDate?,
    val dateEnd: LocalDate?,
    val cancellationDescription: String?,
    val subscriptionCancelledWithoutPayment: Boolean
) {
  companion object {
    fun fromJson(json: Json): PrimeSubscription? {
      // A missing date string yields null without calling the parser.
      val dateStart = json.get("date_start").string?.let { DateTimeUtils.parseDate(it) }
      val dateEnd = json.get("date_end").string?.let { DateTimeUtils.parseDate(it) }

      // Only an explicit true counts, so a missing or null value gives false.
      val subscriptionCancelledWithoutPayment = json.get("turn_off_requested")
          .boolean == true

      // no subscription unless it was turned off or has a start date
      if (subscriptionCancelledWithoutPayment || dateStart != null) {
        return PrimeSubscription(
            json.get("renewal_cancelled").booleanValue,
            dateStart,
            dateEnd,
            json.get("cancellation_description").string,
            subscriptionCancelledWithoutPayment
        )
      } else {
        return null
      }
    }
  }
}
