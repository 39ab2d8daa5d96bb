/*
 * Holds one immutable menu entry (icon, title and the id of the view it opens) and can be carried
 * in a Parcel. The final fields are set either by the public constructor, which stores its
 * arguments as given, or by the Parcel constructor. The Parcel constructor reads them in the same
 * order writeToParcel writes them: icon, title, viewId.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the courier-instructions menu (icon, title and the id of the view it opens),
 * mapped from {@code NextDeliveryResponse.InstructionsMenuItem}.
 */
public class InstructionsMenu implements Parcelable {

    private final String icon;
    private final String title;
    private final String viewId;

    public InstructionsMenu(String icon, String title, String viewId) {
        this.icon = icon;
        this.title = title;
        this.viewId = viewId;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getViewId() {
        return viewId;
    }

    /**
     * Used by CREATOR. A change in field order here must be matched in writeToParcel, or values
     * land in the wrong fields.
     */
    protected InstructionsMenu(Parcel in) {
        icon = in.readString();
        title = in.readString();
        viewId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(viewId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstructionsMenu> CREATOR = new Creator<InstructionsMenu>() {
        @Override
        public InstructionsMenu createFromParcel(Parcel in) {
            return new InstructionsMenu(in);
        }

        @Override
        public InstructionsMenu[] newArray(int size) {
            return new InstructionsMenu[size];
        }
    };
}
