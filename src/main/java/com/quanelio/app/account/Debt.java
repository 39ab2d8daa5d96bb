/*
 * An immutable notice with a title, subtitle and button label that can be passed between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor handle the three
 * strings in the same order: title, then subtitle, then buttonLabel. Reordering one side without
 * the other would swap the texts on the receiving end.
 */
package com.quanelio.app.account;

import android.os.Parcel;
import android.os.Parcelable;

public class Debt implements Parcelable {
    private final String title;
    private final String subtitle;
    private final String buttonLabel;

    public Debt(String title, String subtitle, String buttonLabel) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonLabel = buttonLabel;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String buttonLabel() {
        return buttonLabel;
    }

    @Override
    public String toString() {
        return "Debt{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", buttonLabel='" + buttonLabel + '\'' +
                '}';
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.buttonLabel);
    }

    /**
     * CREATOR calls this when a Debt is read from a Parcel; its read order mirrors writeToParcel.
     */
    protected Debt(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.buttonLabel = in.readString();
    }

    public static final Creator<Debt> CREATOR = new Creator<Debt>() {
        @Override
        public Debt createFromParcel(Parcel source) {
            return new Debt(source);
        }

        @Override
        public Debt[] newArray(int size) {
            return new Debt[size];
        }
    };
}
