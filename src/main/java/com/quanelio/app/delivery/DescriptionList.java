/*
 * Holds an icon, title and description for one entry of a courier-instructions view, and can be
 * carried in a Parcel. It declares no setters, and its only constructor reads from a Parcel. That
 * constructor and writeToParcel use the same field order (icon, title, description), which must
 * stay matched.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An element of a courier-instructions view's {@code descriptionList} (icon, title and description), read as it is
 * from the next-delivery response and kept in {@link InstructionsViews}.
 */
public class DescriptionList implements Parcelable {

    private String icon;
    private String title;
    private String description;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads in the order writeToParcel writes. Null strings come back as null.
     */
    protected DescriptionList(Parcel in) {
        icon = in.readString();
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DescriptionList> CREATOR = new Creator<DescriptionList>() {
        @Override
        public DescriptionList createFromParcel(Parcel in) {
            return new DescriptionList(in);
        }

        @Override
        public DescriptionList[] newArray(int size) {
            return new DescriptionList[size];
        }
    };
}
