/*
 * Keeps one boolean under its key in the AppPreferences shared preferences.
 */
package com.quanelio.core.preferences;

/**
 * A boolean in the app preferences ({@link AppPreferences}), false until set.
 */
public class BoolPref {

    private final String key;

    private final String description;

    public BoolPref(String key, String description) {
        this.key = key;
        this.description = description;
    }

    public boolean get() {
        return AppPreferences.sharedPreferences().getBoolean(key, false);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following get
     * already sees the value.
     */
    public void set(boolean value) {
        AppPreferences.sharedPreferences().edit()
                .putBoolean(key, value)
                .apply();
    }
}
