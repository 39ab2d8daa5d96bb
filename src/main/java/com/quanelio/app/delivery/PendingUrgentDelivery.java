/*
 * Holds the product changes for an urgent delivery and parcels them so the list can travel between
 * Android components; DeliveryManager.requestUrgentDelivery takes it. The list starts null until
 * the products(List) setter fills it.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holding object for a pending urgent delivery.
 */
public class PendingUrgentDelivery implements Parcelable {

    private List<ProductChange> products;

    public PendingUrgentDelivery() {
    }

    public List<ProductChange> products() {
        return products;
    }

    public void products(List<ProductChange> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each ProductChange without its class name, so the reader must know
        // the type; the Parcel constructor supplies it through ProductChange.CREATOR.
        dest.writeTypedList(this.products);
    }

    protected PendingUrgentDelivery(Parcel in) {
        this.products = in.createTypedArrayList(ProductChange.CREATOR);
    }

    public static final Parcelable.Creator<PendingUrgentDelivery> CREATOR = new Parcelable.Creator<PendingUrgentDelivery>() {
        @Override
        public PendingUrgentDelivery createFromParcel(Parcel source) {
            return new PendingUrgentDelivery(source);
        }

        @Override
        public PendingUrgentDelivery[] newArray(int size) {
            return new PendingUrgentDelivery[size];
        }
    };
}
