/*
 * Checks that a TrialDeliveryInstallation built with its Builder comes back unchanged after it is
 * put in an Intent as an extra, the extras are flattened into a Parcel, and they are read back.
 * Each test builds an installation, sends it through roundTrip and compares the result's getters
 * with the values that were set. The second test leaves the installer's location unset, to show
 * that a missing location survives the trip as null.
 */
package com.quanelio.app.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/**
 * The installation reaches the installer-tracking screen as an Intent extra.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialDeliveryInstallationTest {

    @Test
    public void crossesAnIntentWithBothLocations() {
        // The builder sets every field, so each getter of the copy can be checked against a known
        // value.
        final TrialDeliveryInstallation in = new TrialDeliveryInstallation.Builder()
                .setCustomerHomeLocation(new Location(41.38, 2.17))
                .setInstallerLastKnownLocation(new Location(41.40, 2.15))
                .setUpdateIntervalSeconds(30)
                .setInstallationDate(LocalDate.of(2026, 12, 15))
                .setInstallationHourStart("09:00")
                .setInstallationHourEnd("11:00")
                .build();

        final TrialDeliveryInstallation out = roundTrip(in);

        // A delta of 0.0 accepts only the very same double, so any conversion that loses precision
        // on the way fails the test.
        assertEquals(41.38, out.customerHomeLocation().latitude(), 0.0);
        assertEquals(2.17, out.customerHomeLocation().longitude(), 0.0);
        assertEquals(41.40, out.installerLastKnownLocation().latitude(), 0.0);
        assertEquals(2.15, out.installerLastKnownLocation().longitude(), 0.0);
        assertEquals(30, out.updateIntervalSeconds());
        assertEquals(LocalDate.of(2026, 12, 15), out.installationDate());
        assertEquals("09:00", out.installationHourStart());
        assertEquals("11:00", out.installationHourEnd());
    }

    @Test
    public void installerNotYetLocated() {
        // No installer location and no update interval are set: this is the state before the
        // installer is first located.
        final TrialDeliveryInstallation in = new TrialDeliveryInstallation.Builder()
                .setCustomerHomeLocation(new Location(41.38, 2.17))
                .setInstallationDate(LocalDate.of(2026, 12, 15))
                .setInstallationHourStart("09:00")
                .setInstallationHourEnd("11:00")
                .build();

        final TrialDeliveryInstallation out = roundTrip(in);

        // The missing location must come back as null and not as some default point.
        assertNull(out.installerLastKnownLocation());
        assertEquals(2.17, out.customerHomeLocation().longitude(), 0.0);
    }

    /**
     * Sends the installation through the same path an Intent extra takes between screens, and
     * returns the copy read back under the key "installation".
     */
    private static TrialDeliveryInstallation roundTrip(TrialDeliveryInstallation in) {
        final Intent intent = new Intent().putExtra("installation", in);
        final Parcel parcel = Parcel.obtain();
        try {
            // Writing the Bundle into a Parcel makes it flatten its extras, so the installation's
            // own parcel writing runs and the Bundle cannot simply hand back the same object.
            intent.getExtras().writeToParcel(parcel, 0);
            // The position is rewound to the start; otherwise reading would begin after the data
            // just written.
            parcel.setDataPosition(0);
            // The class loader lets the Bundle find the installation's class when it rebuilds the
            // Parcelable.
            final Bundle bundle = parcel.readBundle(TrialDeliveryInstallation.class.getClassLoader());
            return bundle.getParcelable("installation");
        } finally {
            // Parcels come from a pool, and this returns the obtained one even when writing or
            // reading throws.
            parcel.recycle();
        }
    }
}
