/*
 * Immutable, parcelable description of a trial delivery installation: customer home, optional
 * last-known installer position, update interval, installation date and hour window. Instances
 * come from the Builder, whose build() checks the required values, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must list the fields in the same order, since
 * a Parcel is read back sequentially. The Parcel path does not repeat the non-null checks.
 */
package com.quanelio.app.trial;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.threeten.bp.LocalDate;

public class TrialDeliveryInstallation implements Parcelable {

    /**
     * Required, checked in the Builder constructor.
     */
    private final Location customerHomeLocation;
    /**
     * Optional; the only location that may be null.
     */
    private final Location installerLastKnownLocation;
    /**
     * Stays 0 when the builder never sets it.
     */
    private final int updateIntervalSeconds;
    private final LocalDate installationDate;
    private final String installationHourStart;
    private final String installationHourEnd;

    public Location customerHomeLocation() {
        return customerHomeLocation;
    }

    public Location installerLastKnownLocation() {
        return installerLastKnownLocation;
    }

    public int updateIntervalSeconds() {
        return updateIntervalSeconds;
    }

    public LocalDate installationDate() {
        return installationDate;
    }

    public String installationHourStart() {
        return installationHourStart;
    }

    public String installationHourEnd() {
        return installationHourEnd;
    }

    /**
     * Package-private so instances outside the package are made through Builder.build().
     */
    TrialDeliveryInstallation(Builder builder) {
        // requireNonNull makes build() throw NullPointerException at once when a required value is
        // missing, instead of failing later.
        customerHomeLocation = Objects.requireNonNull(builder.customerHomeLocation);
        // Not checked, so it may be null.
        installerLastKnownLocation = builder.installerLastKnownLocation;
        updateIntervalSeconds = builder.updateIntervalSeconds;
        installationDate = Objects.requireNonNull(builder.installationDate);
        installationHourStart = Objects.requireNonNull(builder.installationHourStart);
        installationHourEnd = Objects.requireNonNull(builder.installationHourEnd);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Adding or moving a
        // field means changing both methods.
        dest.writeParcelable(this.customerHomeLocation, flags);
        dest.writeParcelable(this.installerLastKnownLocation, flags);
        dest.writeInt(this.updateIntervalSeconds);
        // LocalDate is written as a Serializable.
        dest.writeSerializable(this.installationDate);
        dest.writeString(this.installationHourStart);
        dest.writeString(this.installationHourEnd);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected TrialDeliveryInstallation(Parcel in) {
        // Passes Location's class loader so the nested Parcelable can be recreated.
        this.customerHomeLocation = in.readParcelable(Location.class.getClassLoader());
        this.installerLastKnownLocation = in.readParcelable(Location.class.getClassLoader());
        this.updateIntervalSeconds = in.readInt();
        // Casts back from the Serializable written for installationDate.
        this.installationDate = (LocalDate) in.readSerializable();
        this.installationHourStart = in.readString();
        this.installationHourEnd = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<TrialDeliveryInstallation> CREATOR = new Parcelable.Creator<TrialDeliveryInstallation>() {
        @Override
        public TrialDeliveryInstallation createFromParcel(Parcel source) {
            return new TrialDeliveryInstallation(source);
        }

        @Override
        public TrialDeliveryInstallation[] newArray(int size) {
            return new TrialDeliveryInstallation[size];
        }
    };

    /**
     * Mutable collector whose setters return this for chaining. Each field keeps its default (null
     * or 0) until set.
     */
    public static class Builder {
        private Location customerHomeLocation;
        private Location installerLastKnownLocation;
        private int updateIntervalSeconds;
        private LocalDate installationDate;
        private String installationHourStart;
        private String installationHourEnd;

        public Builder setCustomerHomeLocation(Location customerHomeLocation) {
            this.customerHomeLocation = customerHomeLocation;
            return this;
        }

        public Builder setInstallerLastKnownLocation(Location installerLastKnownLocation) {
            this.installerLastKnownLocation = installerLastKnownLocation;
            return this;
        }

        public Builder setUpdateIntervalSeconds(int updateIntervalSeconds) {
            this.updateIntervalSeconds = updateIntervalSeconds;
            return this;
        }

        public Builder setInstallationDate(LocalDate installationDate) {
            this.installationDate = installationDate;
            return this;
        }

        public Builder setInstallationHourStart(String installationHourStart) {
            this.installationHourStart = installationHourStart;
            return this;
        }

        public Builder setInstallationHourEnd(String installationHourEnd) {
            this.installationHourEnd = installationHourEnd;
            return this;
        }

        /**
         * Throws NullPointerException if the home location, date, or either hour is unset.
         */
        public TrialDeliveryInstallation build() {
            return new TrialDeliveryInstallation(this);
        }
    }
}
