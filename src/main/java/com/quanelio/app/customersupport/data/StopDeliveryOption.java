/*
 * Holds one stop-delivery choice (id, title, description, price text and whether it can be picked)
 * and lets it travel through a Parcel, for example inside a Bundle. writeToParcel writes four
 * strings and then one byte, and the Parcel constructor reads them back in that same order.
 * CREATOR hands each incoming Parcel to that constructor and makes typed arrays.
 */
package com.quanelio.app.customersupport.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StopDeliveryOption implements Parcelable {
    public static final Parcelable.Creator<StopDeliveryOption> CREATOR = new Parcelable.Creator<StopDeliveryOption>() {
        @Override
        public StopDeliveryOption createFromParcel(Parcel source) {
            return new StopDeliveryOption(source);
        }

        @Override
        public StopDeliveryOption[] newArray(int size) {
            return new StopDeliveryOption[size];
        }
    };
    private final String id;
    private final String title;
    private final String description;
    private final String price;
    private final boolean enabled;

    public StopDeliveryOption(String id, String title, String description, String price, boolean enabled) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.price = price;
        this.enabled = enabled;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public String price() {
        return price;
    }

    public boolean enabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.price);
        // A Parcel has no boolean here, so enabled is written as a byte, 1 or 0. The reader treats
        // any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads would not
     * fail; it would silently put one string into another's field.
     */
    protected StopDeliveryOption(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.price = in.readString();
        this.enabled = in.readByte() != 0;
    }
}
