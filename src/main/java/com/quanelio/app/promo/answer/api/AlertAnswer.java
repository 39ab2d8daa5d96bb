/*
 * Holds the message and the two buttons of an alert. Gson fills it from the JSON keys button1Text
 * and button1url (the cancel side), button2Text and button2url (the accept side), and message. It
 * is passed between Android components as a Parcelable.
 */
package com.quanelio.app.promo.answer.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AlertAnswer implements Parcelable{
    @SerializedName("button1Text") private String cancelTextButton;
    @SerializedName("button1url") private String cancelAction;
    @SerializedName("button2Text") private String acceptTextButton;
    @SerializedName("button2url") private String acceptAction;
    private String message;

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Changing one order
     * without the other would shift values into the wrong fields.
     */
    protected AlertAnswer(Parcel in) {
        cancelTextButton = in.readString();
        cancelAction = in.readString();
        acceptTextButton = in.readString();
        acceptAction = in.readString();
        message = in.readString();
    }

    public String cancelTextButton() {
        return cancelTextButton;
    }

    public String cancelAction() {
        return cancelAction;
    }

    public String acceptTextButton() {
        return acceptTextButton;
    }

    public String acceptAction() {
        return acceptAction;
    }

    public String message() {
        return message;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AlertAnswer> CREATOR = new Creator<AlertAnswer>() {
        @Override
        public AlertAnswer createFromParcel(Parcel in) {
            return new AlertAnswer(in);
        }

        @Override
        public AlertAnswer[] newArray(int size) {
            return new AlertAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // A null string is written as null and read back as null.
        dest.writeString(cancelTextButton);
        dest.writeString(cancelAction);
        dest.writeString(acceptTextButton);
        dest.writeString(acceptAction);
        dest.writeString(message);
    }

}
