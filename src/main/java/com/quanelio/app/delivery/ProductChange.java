/*
 * Pairs a product id with an amount in an immutable Parcelable. PendingUrgentDelivery parcels
 * lists of these through CREATOR, and several DeliveryManager methods take lists of them.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductChange implements Parcelable {

    private final String id;
    private final int amount;

    public ProductChange(String id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public String id() {
        return id;
    }

    public int amount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.amount);
    }

    /**
     * Reads id then amount, the same order writeToParcel uses; changing the order on one side
     * alone misreads both values.
     */
    protected ProductChange(Parcel in) {
        this.id = in.readString();
        this.amount = in.readInt();
    }

    public static final Parcelable.Creator<ProductChange> CREATOR = new Parcelable.Creator<ProductChange>() {
        @Override
        public ProductChange createFromParcel(Parcel source) {
            return new ProductChange(source);
        }

        @Override
        public ProductChange[] newArray(int size) {
            return new ProductChange[size];
        }
    };
}
