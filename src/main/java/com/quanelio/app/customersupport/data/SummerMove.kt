/*
 * Models a summer-move offer read from a JSON response. fromJson fills a SummerMove with an expiry
 * date, the customer's saved addresses, the delivery options, optional fees and contact details.
 * List and string fields stay null when their keys yield nothing. ExistingAddress and Option
 * implement Parcelable by hand, each writing and reading its fields in one fixed order. Option
 * maps its id to an OptionType, and formatInterval turns a date range into a localized label.
 */
package com.quanelio.app.customersupport.data

import android.os.Parcel
import android.os.Parcelable
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.json.Json
import com.quanelio.core.time.DateFormats
import com.quanelio.core.utils.BigDecimalUtils
import com.quanelio.core.utils.DateTimeUtils
import com.quanelio.strings.L10n
import com.google.gson.JsonElement
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class SummerMove {
    /**
     * Stays null when active_until_date has no string value; otherwise holds what
     * DateTimeUtils.parseDate returns.
     */
    var activeUntilDate: LocalDate? = null
    var existingAddresses: List<ExistingAddress>? = null
    var options: List<Option>? = null
    var fees: Fees? = null
    var faqUrl: String? = null
    var customerSupportPhone: String? = null
    /**
     * Read with intValue rather than a nullable accessor, so fromJson assigns it on every parse.
     */
    var canSelectRoute : Int? = null

    companion object {
        /**
         * Shared by both ends of the range in formatInterval.
         */
        val shortDateFormat: DateTimeFormatter = DateFormats.dateShort()

        @JvmStatic
        fun fromJson(element: JsonElement): SummerMove {
            val parse = Json.create(element)

            val summerMove = SummerMove()

            parse["active_until_date"].string?.let { activeUntilDateString ->
                summerMove.activeUntilDate = DateTimeUtils.parseDate(activeUntilDateString)
            }

            // Null when customer_addresses gives no array; each entry is read with stringValue, so
            // every field is a non-null String.
            summerMove.existingAddresses = parse["customer_addresses"].array?.map {
                ExistingAddress(
                    id = it["id"].stringValue,
                    address = it["address"].stringValue,
                    postalCode = it["postalCode"].stringValue,
                )
            }

            summerMove.options = parse["delivery_options"].array?.map { optionValue ->
                Option(
                    id = optionValue["id"].stringValue,
                    title = optionValue["title"].stringValue,
                    description = optionValue["description"].stringValue,
                    image = optionValue["image"].stringValue,
                    minimumDaysApplicable = optionValue["minimum_days_applicable"].intValue,
                )
            }

            // Both amounts come from this one nested object, with zero as the fallback passed to
            // BigDecimalUtils.parse.
            val newDispenserDeliveryFees = parse["new_dispenser_delivery_fees"]

            val fees = Fees(
                management = BigDecimalUtils.parse(
                    newDispenserDeliveryFees["management"].string,
                    fallback = BigDecimal.ZERO,
                ),
                deposit = BigDecimalUtils.parse(
                    newDispenserDeliveryFees["deposit"].string,
                    fallback = BigDecimal.ZERO,
                ),
            )

            // Fees are only kept when both amounts are positive
            summerMove.fees = fees.takeIf {
                // For example, management 10 with deposit 0 gives null fees rather than a Fees
                // holding a zero amount.
                it.management > BigDecimal.ZERO && it.deposit > BigDecimal.ZERO
            }
            summerMove.faqUrl = parse["faq_url"].string
            summerMove.customerSupportPhone = parse["customer_support_phone"].string
            summerMove.canSelectRoute = parse["CanSelectRoute"].intValue

            return summerMove
        }

        /**
         * Gives the localized from/to phrase with the pluralized day count in parentheses; the
         * count comes from start.daysUntil(end).
         */
        fun formatInterval(start: LocalDate, end: LocalDate): String {
            val calendar = L10n.strings().summer_move_calendar_from_to(
                start.format(shortDateFormat),
                end.format(shortDateFormat),
            )

            val days = L10n.plurals().days(start.daysUntil(end))

            return "$calendar ($days)"
        }
    }

    /**
     * writeToParcel and the private Parcel constructor must keep id, address, postalCode in the
     * same order, or fields are swapped on restore.
     */
    class ExistingAddress(val id: String, val address: String, val postalCode: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.id)
            dest.writeString(this.address)
            dest.writeString(this.postalCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExistingAddress> =
                object : Parcelable.Creator<ExistingAddress> {
                    override fun createFromParcel(source: Parcel): ExistingAddress =
                        ExistingAddress(source)

                    override fun newArray(size: Int): Array<ExistingAddress?> = arrayOfNulls(size)
                }
        }

        /**
         * The non-null assertions hold because writeToParcel only writes the three non-null
         * properties; a parcel laid out differently makes this throw.
         */
        private constructor(source: Parcel) : this(
            id = source.readString()!!,
            address = source.readString()!!,
            postalCode = source.readString()!!,
        )
    }

    class Option(
        val id: String,
        val title: String,
        val description: String,
        val image: String,
        val minimumDaysApplicable: Int,
    ) : Parcelable {
        /**
         * Computed from id on each access; any id other than the three codes gives null, so
         * callers must handle an unknown type.
         */
        val type: OptionType?
            get() = when (id) {
                "PROP" -> OptionType.ExistingDispenser
                "MINI" -> OptionType.OnlyMinis
                "AQUA" -> OptionType.NewDispenser
                else -> null
            }

        override fun describeContents(): Int = 0

        /**
         * Order must match the private constructor below, including the trailing int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.id)
            dest.writeString(this.title)
            dest.writeString(this.description)
            dest.writeString(this.image)
            dest.writeInt(this.minimumDaysApplicable)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Option> =
                object : Parcelable.Creator<Option> {
                    override fun createFromParcel(source: Parcel): Option = Option(source)

                    override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
                }
        }

        private constructor(source: Parcel) : this(
            id = source.readString()!!,
            title = source.readString()!!,
            description = source.readString()!!,
            image = source.readString()!!,
            minimumDaysApplicable = source.readInt(),
        )
    }

    /**
     * Built only by fromJson, which discards it unless both amounts are positive.
     */
    class Fees(
        val management: BigDecimal,
        val deposit: BigDecimal,
    )

    enum class OptionType {
        NewDispenser,
        ExistingDispenser,
        OnlyMinis,
    }
}
