// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves: only what the app calls. The config server's values are those of a data file (remote-config.json beside
// this class, as the start names it; "{host}" in it stands for the backend's address), with what a test's own call
// serves over them; the values are the activated ones over the defaults set from the app's XML.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /**
     * The one instance of this process.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();
    private final Map<String, String> served = new HashMap<>();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Sets the defaults from an XML resource: {@code <defaultsMap>} of {@code <entry>} each with a
     * {@code <key>} and a {@code <value>}.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        final Map<String, String> map;
        try {
            map = readDefaults(application(), resourceId);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(map);
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches what the config server serves and activates it; the result tells whether the activated values changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        final Map<String, String> fetched = new HashMap<>(server);
        fetched.putAll(served);
        final boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /**
     * The config server's values: the data file's (a JSON parameter's value is its JSON text), "{host}" in them
     * standing for this host.
     */
    public synchronized void serve(Path data, String host) throws IOException {
        server.clear();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(data).replace("{host}", host))
                .getAsJsonObject().entrySet()) {
            final JsonElement value = e.getValue();
            server.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    /**
     * What the config server serves from now on over the data file's values, as a test sets it (none: the data
     * file's alone).
     */
    public synchronized void serve(Map<String, String> values) {
        served.clear();
        served.putAll(values);
    }

    /**
     * Deletes the activated, fetched and default values and resets the settings.
     */
    public synchronized Task<Void> reset() {
        defaults.clear();
        active.clear();
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        return Tasks.forResult(null);
    }

    /**
     * The activated value of the key, else its default, else an empty string.
     */
    public synchronized String getString(String key) {
        final String value = active.get(key);
        if (value != null) {
            return value;
        }
        final String defaultValue = defaults.get(key);
        return defaultValue != null ? defaultValue : "";
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) throws Exception {
        final Map<String, String> map = new HashMap<>();
        final XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            map.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } finally {
            parser.close();
        }
        return map;
    }

    // the application of this process (Firebase reads its resources through the FirebaseApp's context)
    private static Context application() throws Exception {
        final Application application = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null);
        if (application == null) {
            throw new IllegalStateException("No application in this process");
        }
        return application;
    }
}
