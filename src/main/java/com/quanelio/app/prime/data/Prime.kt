/*
 * Parses the subscription info payload into Prime, which holds the offered time slots, the yearly
 * price and an optional subscription. fromJson hands slots and the subscription to their own
 * parsers and throws when no usable slot or no price is found. priceFormatted and hasSubscription
 * are recomputed on every read.
 */
package com.quanelio.app.prime.data

import com.quanelio.core.json.Json
import com.quanelio.core.json.takeIfExists
import com.quanelio.core.utils.BigDecimalUtils
import com.quanelio.core.utils.PriceUtil
import java.math.BigDecimal

class Prime(
    val timeSlots: List<PrimeTimeSlot>,
    val priceYear: BigDecimal,
    val subscription: PrimeSubscription?,
    val hasApproximateDelivery: Boolean,
    val faqUrl: String?
) {
  companion object {
    fun fromJson(json: Json): Prime {
      // Slots whose start or end fails to parse come back null and are dropped, so a payload of
      // only bad slots leaves an empty list and triggers the exception below.
      val timeSlots = json.get("time_slots")
          .arrayValue
          .map { PrimeTimeSlot.fromJson(it) }
          .filterNotNull()

      val subscription = json.get("subscription")
          .takeIfExists()
          ?.let { PrimeSubscription.fromJson(it) }

      val priceYear = json.get("price_year").let {
        when {
          // Going through toString gives BigDecimal the decimal text, so 99.9 stays 99.9 rather
          // than its binary expansion.
          it.double != null -> BigDecimal(it.double.toString())
          it.string != null -> it.string
              ?.let { PriceUtil.sanitize(it) }
              ?.let { BigDecimalUtils.parse(it) }
          else -> null
        }
      }

      if (timeSlots.isEmpty() || priceYear == null) {
        throw IllegalStateException(""
            + "Json response does not contain required fields."
            + " Missing time_slots:${timeSlots.isEmpty()}"
            + " price:${priceYear == null}")
      }

      return Prime(
          timeSlots,
          priceYear,
          subscription,
          json.get("has_approximate_delivery").booleanValue,
          json.get("faq_url").string
      )
    }
  }

  val priceFormatted: String
    get() {
      val price = PriceUtil
          .formatNoCurrencySymbolWithOptionalPrecision(priceYear)

      return PriceUtil
          .addEuroCurrencySymbolIfMissing(price)
          .orEmpty()
    }

  /**
   * A subscription cancelled without payment counts as no subscription.
   */
  val hasSubscription: Boolean
    get() = subscription != null && !subscription.subscriptionCancelledWithoutPayment
}
