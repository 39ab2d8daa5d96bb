/*
 * Holds a url and ticket string pair that can be passed through an Android Parcel. writeToParcel
 * writes url then ticket, and the Parcel constructor reads them back in that same order, so the
 * two methods must change together.
 */
package com.quanelio.app.invoice;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoicePay implements Parcelable {
    private final String url;
    private final String ticket;

    public InvoicePay(String url, String ticket) {
        this.url = url;
        this.ticket = ticket;
    }

    public String url() {
        return url;
    }

    public String ticket() {
        return ticket;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.ticket);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel wrote. Reading ticket first would swap the two values.
     */
    protected InvoicePay(Parcel in) {
        this.url = in.readString();
        this.ticket = in.readString();
    }

    public static final Parcelable.Creator<InvoicePay> CREATOR = new Parcelable.Creator<InvoicePay>() {
        @Override
        public InvoicePay createFromParcel(Parcel source) {
            return new InvoicePay(source);
        }

        @Override
        public InvoicePay[] newArray(int size) {
            return new InvoicePay[size];
        }
    };
}
