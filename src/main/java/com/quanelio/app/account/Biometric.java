/*
 * Keeps one biometric authentication string in SharedPreferences under a single key. Its presence
 * decides whether biometric data exists; enabling writes it and clear removes it.
 */
package com.quanelio.app.account;

import android.content.SharedPreferences;

abstract class Biometric {

    static Biometric create(final SharedPreferences preferences) {
        return new Impl(preferences);
    }

    abstract boolean hasBiometricAuthenticationData();

    abstract String biometricAuthenticationData();

    abstract void enableBiometricAuthentication(String data);

    abstract void clear();

    private static class Impl extends Biometric {

        private static final String KEY_BIOMETRIC = "biometric";

        private final SharedPreferences preferences;

        Impl(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        boolean hasBiometricAuthenticationData() {
            // Checks only that the key exists, so any stored string counts, whatever its content.
            return preferences.contains(KEY_BIOMETRIC);
        }

        @Override
        String biometricAuthenticationData() {
            // Returns null when nothing has been stored, so check hasBiometricAuthenticationData
            // first.
            return preferences.getString(KEY_BIOMETRIC, null);
        }

        @Override
        void enableBiometricAuthentication(String data) {
            // apply writes memory at once and disk in the background, so a following read already
            // sees the value.
            preferences.edit()
                    .putString(KEY_BIOMETRIC, data)
                    .apply();
        }

        @Override
        void clear() {
            preferences.edit()
                    .remove(KEY_BIOMETRIC)
                    .apply();
        }
    }
}
