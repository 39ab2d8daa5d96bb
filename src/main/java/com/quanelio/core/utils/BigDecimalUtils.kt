/*
 * Turns numeric text into BigDecimal, first with the strict constructor and then with a looser
 * split on the dot. If both fail, the failure is reported as a non-fatal crash and null is
 * returned, so no parse exception escapes parse.
 */
package com.quanelio.core.utils

import com.quanelio.core.crash.CrashManager
import io.noties.debug.Debug
import java.math.BigDecimal

object BigDecimalUtils {

    @JvmStatic
    fun parse(
        text: String?
    ): BigDecimal? = when {
        // Null or empty input returns null without logging or reporting.
        text.isNullOrEmpty() -> null
        else -> try {
            BigDecimal(text)
        } catch (firstException: NumberFormatException) {
            Debug.e(firstException)
            try {
                tryParse(text)
            } catch (secondException: Throwable) {
                // The fallback's error becomes the cause and the strict parser's error is attached
                // as suppressed, so one report carries both attempts.
                CrashManager.trackNonFatal(CannotParseNumber(text, secondException, firstException))
                null
            }
        }
    }

    @JvmStatic
    fun parse(
        text: String?,
        fallback: BigDecimal
    ): BigDecimal = parse(text) ?: fallback

    internal fun tryParse(text: String): BigDecimal {
        val parts = text.split(".")
        // The part before the dot must be a plain base-10 long, or this throws and the outer catch
        // handles it.
        val integer = parts[0].toLong(radix = 10)
        return when (parts.size) {
            1 -> BigDecimal(integer)
            // Example: "12.5" splits into 12 and "5"; "0.5" parses as the Double 0.5, and the sum
            // 12.5 becomes the result.
            2 -> BigDecimal(integer + ("0." + parts[1]).toDouble())
            else -> error("Unexpected input:'$text'")
        }
    }

    class CannotParseNumber(input: String, cause: Throwable, suppressed: Throwable) :
        IllegalStateException("Cannot parse input:'$input'", cause) {

        init {
            addSuppressed(suppressed)
        }

    }

}
