/*
 * Holds an immutable promo (title, description and a list of image strings) and can be carried in
 * a Parcel. It exposes record-style accessors instead of getters. The public constructor stores
 * its arguments as given. The Parcel constructor rebuilds them in the order writeToParcel writes
 * them: title, description, then images.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The promo of a product section (title, description and images).
 */
public class ProductSectionPromo implements Parcelable {

    private final String title;
    private final String description;
    private final List<String> images;

    public ProductSectionPromo(String title, String description, List<String> images) {
        this.title = title;
        this.description = description;
        this.images = images;
    }

    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public List<String> images() {
        return images;
    }

    protected ProductSectionPromo(Parcel in) {
        title = in.readString();
        description = in.readString();
        // createStringArrayList pairs with writeStringList. A null list round-trips as null, and a
        // non-null one comes back as a new list rather than the one written.
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductSectionPromo> CREATOR = new Creator<ProductSectionPromo>() {
        @Override
        public ProductSectionPromo createFromParcel(Parcel in) {
            return new ProductSectionPromo(in);
        }

        @Override
        public ProductSectionPromo[] newArray(int size) {
            return new ProductSectionPromo[size];
        }
    };
}
