/*
 * Carries the couriers block, a display name plus a list of Courier, and can be passed between
 * Android components as a Parcel. writeToParcel writes the name and then the typed list. The
 * Parcel constructor reads them back in that order and rebuilds each entry through
 * Courier.CREATOR, so the field order of both classes must stay in step.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The couriers block of the next delivery (title and couriers), mapped from {@code NextDeliveryResponse.CourierInfo}.
 */
public class CourierInfo implements Parcelable {

    private String displayName;
    /**
     * Empty by default, so getCouriers on a fresh bean never yields null. setCouriers(null) still
     * stores null, and writeTypedList and createTypedArrayList carry that through as null.
     */
    private List<Courier> couriers = new ArrayList<>();

    public CourierInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<Courier> getCouriers() {
        return couriers;
    }

    public void setCouriers(List<Courier> couriers) {
        this.couriers = couriers;
    }

    protected CourierInfo(Parcel in) {
        displayName = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel; swapping either for a
        // different list method breaks the parcel format.
        couriers = in.createTypedArrayList(Courier.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeTypedList(couriers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourierInfo> CREATOR = new Creator<CourierInfo>() {
        @Override
        public CourierInfo createFromParcel(Parcel in) {
            return new CourierInfo(in);
        }

        @Override
        public CourierInfo[] newArray(int size) {
            return new CourierInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CourierInfo{" +
                "displayName='" + displayName + '\'' +
                ", couriers=" + couriers +
                '}';
    }
}
