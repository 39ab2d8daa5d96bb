package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote config values as a test sets them (what a fetch from the server would activate).
 */
public class FakeRemoteConfig extends FirebaseRemoteConfig {

    public final Map<String, String> values = new HashMap<>();

    @Override
    public String getString(String key) {
        final String value = values.get(key);
        // A key that is not set reads as the empty string, not null, as the real getString does
        // for an unknown key.
        return value != null ? value : "";
    }
}
