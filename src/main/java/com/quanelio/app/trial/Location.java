/*
 * Holds an immutable latitude/longitude pair that can travel in a Bundle or Intent through
 * Parcelable. writeToParcel writes the two doubles. The Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.quanelio.app.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the map (latitude, longitude): the customer's home or the installer's last known position.
 */
public class Location implements Parcelable {

    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads must mirror the order in writeToParcel, latitude then longitude; swapping them would
     * silently exchange the coordinates.
     */
    protected Location(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android finds this public static field by its name CREATOR when unparcelling, so the name
     * must stay.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            // Only allocates an empty array of the requested size; its slots are filled by the
            // caller.
            return new Location[size];
        }
    };

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
