/*
 * Mutable, Parcelable description of the stop-delivery state. It records whether a stop was
 * requested and whether one can be cancelled or newly requested, along with the next and
 * anticipated delivery dates, a contact number and the list of options. Instances start empty
 * through the public no-arg constructor and are then filled through the setters, which simply
 * overwrite the fields. The Parcel round trip writes the fields in a fixed order and the protected
 * constructor reads them back in the same order, so both methods must change together.
 */
package com.quanelio.app.customersupport.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.threeten.bp.LocalDate;

public class StopDelivery implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<StopDelivery> CREATOR = new Parcelable.Creator<StopDelivery>() {
        @Override
        public StopDelivery createFromParcel(Parcel source) {
            return new StopDelivery(source);
        }

        @Override
        public StopDelivery[] newArray(int size) {
            return new StopDelivery[size];
        }
    };
    private boolean requested;
    private boolean canCancel;
    /**
     * Dates are threetenbp LocalDate values and are parcelled as Serializable objects.
     */
    private LocalDate nextDeliveryDate;
    private String faqUrl;
    private boolean hasPendingDeliveries;
    private boolean canRequestStopDelivery;
    private String cannotRequestMorePhoneNumber;
    private LocalDate anticipatedNextDeliveryDate;
    /**
     * Elements are StopDeliveryOption values, parcelled through that class's own CREATOR.
     */
    private List<StopDeliveryOption> options;

    public boolean requested() {
        return requested;
    }

    public void setRequested(final boolean requested) {
        this.requested = requested;
    }

    public boolean canCancel() {
        return canCancel;
    }

    public void setCanCancel(final boolean canCancel) {
        this.canCancel = canCancel;
    }

    public LocalDate nextDeliveryDate() {
        return nextDeliveryDate;
    }

    public void setNextDeliveryDate(final LocalDate nextDeliveryDate) {
        this.nextDeliveryDate = nextDeliveryDate;
    }

    public String faqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(final String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public boolean hasPendingDeliveries() {
        return hasPendingDeliveries;
    }

    public void setHasPendingDeliveries(final boolean hasPendingDeliveries) {
        this.hasPendingDeliveries = hasPendingDeliveries;
    }

    public boolean canRequestStopDelivery() {
        return canRequestStopDelivery;
    }

    public void setCanRequestStopDelivery(final boolean canRequestStopDelivery) {
        this.canRequestStopDelivery = canRequestStopDelivery;
    }

    public String cannotRequestMorePhoneNumber() {
        return cannotRequestMorePhoneNumber;
    }

    public void setCannotRequestMorePhoneNumber(final String cannotRequestMorePhoneNumber) {
        this.cannotRequestMorePhoneNumber = cannotRequestMorePhoneNumber;
    }

    public LocalDate anticipatedNextDeliveryDate() {
        return anticipatedNextDeliveryDate;
    }

    public void setAnticipatedNextDeliveryDate(final LocalDate anticipatedNextDeliveryDate) {
        this.anticipatedNextDeliveryDate = anticipatedNextDeliveryDate;
    }

    public List<StopDeliveryOption> options() {
        return options;
    }

    public void setOptions(final List<StopDeliveryOption> options) {
        this.options = options;
    }

    /**
     * hasPendingDeliveries is printed under the label hasPendingInvoices, so a log search for
     * hasPendingDeliveries finds nothing.
     */
    @Override
    public String toString() {
        return "StopDelivery{" +
                "requested=" + requested +
                ", canCancel=" + canCancel +
                ", nextDeliveryDate=" + nextDeliveryDate +
                ", faqUrl='" + faqUrl + '\'' +
                ", hasPendingInvoices=" + hasPendingDeliveries +
                ", canRequestStopDelivery=" + canRequestStopDelivery +
                ", cannotRequestMorePhoneNumber='" + cannotRequestMorePhoneNumber + '\'' +
                ", anticipatedNextDeliveryDate=" + anticipatedNextDeliveryDate +
                ", options=" + options +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.requested ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCancel ? (byte) 1 : (byte) 0);
        // writeSerializable accepts null, and readSerializable then returns null, so an unset date
        // stays null after the round trip.
        dest.writeSerializable(this.nextDeliveryDate);
        dest.writeString(this.faqUrl);
        dest.writeByte(this.hasPendingDeliveries ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRequestStopDelivery ? (byte) 1 : (byte) 0);
        dest.writeString(this.cannotRequestMorePhoneNumber);
        dest.writeSerializable(this.anticipatedNextDeliveryDate);
        // A null options list is written as length -1 and comes back as null.
        dest.writeTypedList(this.options);
    }

    /**
     * Leaves every boolean false and every reference null until the setters are called.
     */
    public StopDelivery() {
    }

    /**
     * Reads requested, canCancel, nextDeliveryDate, faqUrl, hasPendingDeliveries,
     * canRequestStopDelivery, cannotRequestMorePhoneNumber, anticipatedNextDeliveryDate, then
     * options, which is the order writeToParcel uses.
     */
    protected StopDelivery(Parcel in) {
        this.requested = in.readByte() != 0;
        this.canCancel = in.readByte() != 0;
        // The cast is needed because readSerializable returns Serializable. It holds as long as
        // the matching write stored a LocalDate or null.
        this.nextDeliveryDate = (LocalDate) in.readSerializable();
        this.faqUrl = in.readString();
        this.hasPendingDeliveries = in.readByte() != 0;
        this.canRequestStopDelivery = in.readByte() != 0;
        this.cannotRequestMorePhoneNumber = in.readString();
        this.anticipatedNextDeliveryDate = (LocalDate) in.readSerializable();
        this.options = in.createTypedArrayList(StopDeliveryOption.CREATOR);
    }
}
