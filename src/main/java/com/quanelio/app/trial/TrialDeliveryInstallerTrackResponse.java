/*
 * Reply model for installer tracking, holding a latitude and longitude.
 */
package com.quanelio.app.trial;

class TrialDeliveryInstallerTrackResponse {

    private double latitude;
    private double longitude;

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }
}
