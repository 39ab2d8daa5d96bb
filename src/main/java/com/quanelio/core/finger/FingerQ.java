/*
 * Answers the hardware and enrolment checks from BiometricManager.canAuthenticate. When the system
 * service is absent, both checks report false.
 */
package com.quanelio.core.finger;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/**
 * Android 10+: hardware and enrolment are known from {@link BiometricManager}.
 */
class FingerQ extends FingerP {

    private final BiometricManager biometricManager;

    FingerQ(Context context) {
        super(context);
        this.biometricManager = context.getSystemService(BiometricManager.class);
    }

    @Override public boolean isAvailable() {
        if (biometricManager == null) {
            return false;
        }
        final int result = biometricManager.canAuthenticate();
        // Only the no-hardware and hardware-unavailable results make this false. Every other
        // result counts as available, including none enrolled and success.
        return result != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && result != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    @Override protected boolean hasEnrolledFingerprints() {
        // Only the none-enrolled result means there are no fingerprints. Every other result counts
        // as enrolled.
        return biometricManager != null
                && biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
