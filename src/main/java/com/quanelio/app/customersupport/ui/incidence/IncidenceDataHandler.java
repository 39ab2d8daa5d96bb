/*
 * Carries the chosen contract number together with the fetched IncidenceCase, and can travel in an
 * Intent as a Parcelable. IncidenceFirstFragment and IncidenceListFragment build it and pass it to
 * NewIncidenceActivity.
 */
package com.quanelio.app.customersupport.ui.incidence;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanelio.app.customersupport.data.IncidenceCase;

public class IncidenceDataHandler implements Parcelable {

    private final String contractNumber;
    private final IncidenceCase incidenceCase;

    public IncidenceDataHandler(final String contractNumber, final IncidenceCase incidenceCase) {
        this.contractNumber = contractNumber;
        this.incidenceCase = incidenceCase;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public IncidenceCase getIncidenceCase() {
        return incidenceCase;
    }

    /**
     * The field order here must match the Parcel constructor below: the contract number string
     * first, then the case.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.contractNumber);
        dest.writeParcelable(this.incidenceCase, flags);
    }

    protected IncidenceDataHandler(final Parcel in) {
        this.contractNumber = in.readString();
        // IncidenceCase's own class loader is passed so the nested Parcelable class can be found
        // while unmarshalling.
        this.incidenceCase = in.readParcelable(IncidenceCase.class.getClassLoader());
    }

    public static final Parcelable.Creator<IncidenceDataHandler> CREATOR = new Parcelable.Creator<IncidenceDataHandler>() {
        @Override
        public IncidenceDataHandler createFromParcel(final Parcel source) {
            return new IncidenceDataHandler(source);
        }

        @Override
        public IncidenceDataHandler[] newArray(final int size) {
            return new IncidenceDataHandler[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }
}
