/*
 * Holds a postal code and an optional province, built from JSON through the companion's
 * JsonFactory and passed between Android components as a Parcelable. A null province marks the
 * code as not available. Writing to and reading from a Parcel must keep the same field order.
 */
package com.quanelio.app.customersupport.data

import android.os.Parcel
import android.os.Parcelable

import com.quanelio.core.json.Json
import com.quanelio.core.json.JsonFactory
import com.google.gson.JsonElement

/** POSTAL CODE INFO */
class PostalCodeInfo(
    val postalCode: String,
    val province: String?
) : Parcelable {
    companion object : JsonFactory<PostalCodeInfo> {
        @JvmField val CREATOR: Parcelable.Creator<PostalCodeInfo> = Creator()

        @JvmStatic
        override fun fromJson(element: JsonElement): PostalCodeInfo {
            val json = Json.create(element)
            // Province is read as a nullable string, while postal_code goes through stringValue
            // into a non-null field, so only the province can come back null.
            return PostalCodeInfo(
                province = json.get("province").string,
                postalCode = json.get("postal_code").stringValue
            )
        }
    }

    /** IS AVAILABLE */
    val isAvailable: Boolean get() = province != null

    /***************************************************************/
    /** PARCELABLE                                                 */
    /***************************************************************/
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postalCode)
        out.writeString(province)
    }

    /** CREATOR */
    class Creator : Parcelable.Creator<PostalCodeInfo> {
        /**
         * Reads the postal code and then the province, in the order writeToParcel wrote them; the
         * !! relies on the postal code having been written as non-null.
         */
        override fun createFromParcel(parcel: Parcel) = PostalCodeInfo(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<PostalCodeInfo>(size)
    }
}
