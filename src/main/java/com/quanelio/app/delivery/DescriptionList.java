package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An element of a courier-instructions view's {@code descriptionList} (icon and title), read as it is
 * from the next-delivery response and kept in {@link InstructionsViews}.
 */
public class DescriptionList implements Parcelable {

    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    protected DescriptionList(Parcel in) {
        icon = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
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
