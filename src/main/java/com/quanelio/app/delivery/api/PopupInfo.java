/*
 * Carries a title and a message between Android components by writing both strings into a Parcel
 * and reading them back in the same order.
 */
package com.quanelio.app.delivery.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupInfo implements Parcelable {

    private String title;
    private String message;

    public String title() {
        return title;
    }

    public String message() {
        return message;
    }

    /**
     * Reads must follow the order used in writeToParcel, title then message; reordering only one
     * side would swap the two values.
     */
    protected PopupInfo(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    public static final Creator<PopupInfo> CREATOR = new Creator<PopupInfo>() {
        @Override
        public PopupInfo createFromParcel(Parcel in) {
            return new PopupInfo(in);
        }

        @Override
        public PopupInfo[] newArray(int size) {
            return new PopupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }
}
