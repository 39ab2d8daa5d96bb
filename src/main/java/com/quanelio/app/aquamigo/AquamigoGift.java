/*
 * A gift entry that Gson fills from JSON, with the instructions field read from the
 * instructions_text key, and that is passed between screens as a Parcelable. It has no setters, so
 * its fields are filled only by Gson or by reading a parcel.
 */
package com.quanelio.app.aquamigo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AquamigoGift implements Parcelable {

    private String id;
    private String name;
    private String image;
    @SerializedName("instructions_text")
    private String instructionsText;

    public AquamigoGift() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. Changing one order
     * without the other shifts every field.
     */
    protected AquamigoGift(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.instructionsText = in.readString();
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String image() {
        return image;
    }

    public String instructionsText() {
        return instructionsText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.instructionsText);
    }

    /**
     * The platform uses this creator to rebuild gifts from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<AquamigoGift> CREATOR = new Parcelable.Creator<AquamigoGift>() {
        @Override
        public AquamigoGift createFromParcel(Parcel source) {
            return new AquamigoGift(source);
        }

        @Override
        public AquamigoGift[] newArray(int size) {
            return new AquamigoGift[size];
        }
    };

    @Override
    public String toString() {
        return "AquamigoGift{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
