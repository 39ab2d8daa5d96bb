package com.quanelio.app.push;

import android.content.SharedPreferences;

/**
 * The messaging token of this device, kept until it is sent to the backend with
 * {@link PushApi#sendDeviceId}; the push service sets it whenever the token is refreshed.
 */
public class PushToken {

    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    PushToken(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String get() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void set(String token) {
        preferences.edit()
                .putString(KEY_TOKEN, token)
                .apply();
    }
}
