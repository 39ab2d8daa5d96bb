/*
 * Holds one courier's name, motto and list of image strings as a mutable bean that can be carried
 * inside an Android Parcel. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: name, motto, then images. CREATOR hands that constructor to the
 * platform, and CourierInfo uses it to rebuild its nested list.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A courier of the customer (name, motto and photos), mapped from {@code NextDeliveryResponse.Courier}.
 */
public class Courier implements Parcelable {

    private String name;
    private String motto;
    /**
     * Starts as an empty list, so a bean made with the no-arg constructor returns an empty list
     * rather than null. setImages can still store null, which writeStringList writes and
     * createStringArrayList reads back as null.
     */
    private List<String> images = new ArrayList<>();

    public Courier() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this courier.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Must read in the order writeToParcel writes. Reordering either side shifts every later
     * field.
     */
    protected Courier(Parcel in) {
        name = in.readString();
        motto = in.readString();
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(motto);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Courier> CREATOR = new Creator<Courier>() {
        @Override
        public Courier createFromParcel(Parcel in) {
            return new Courier(in);
        }

        @Override
        public Courier[] newArray(int size) {
            return new Courier[size];
        }
    };

    @Override
    public String toString() {
        return "Courier{" +
                "name='" + name + '\'' +
                ", motto='" + motto + '\'' +
                ", images=" + images +
                '}';
    }
}
