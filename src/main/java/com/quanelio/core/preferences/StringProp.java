/*
 * Wraps a single string key in a given SharedPreferences and lets callers observe it. The first
 * addListener registers one change listener on the preferences that ignores other keys; each
 * change to this key re-reads the value and passes it to every added OnChangedListener, null after
 * a removal. Removing the last OnChangedListener unregisters that listener, and a later
 * addListener registers a fresh one.
 */
package com.quanelio.core.preferences;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class StringProp {

    private final String key;

    private final SharedPreferences preferences;

    private final Set<OnChangedListener> onChangedListeners = new HashSet<>(0);

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; null
     * whenever no preference listener is registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    public StringProp(String key, SharedPreferences preferences) {
        this.key = key;
        this.preferences = preferences;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    public String get(String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Null is stored as a removal, so get() afterwards returns null or the supplied default.
     */
    public void set(String value) {
        if (value == null) {
            clear();
        } else {
            preferences.edit()
                    .putString(key, value)
                    .apply();
        }
    }

    public void clear() {
        preferences.edit()
                .remove(key)
                .apply();
    }

    public void addListener(OnChangedListener onChangedListener) {
        if (listener == null) {
            listener = (sharedPreferences, key) -> {
                if (this.key.equals(key)) {
                    triggerOnChange();
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }
        // The set ignores a listener that was already added, so it is notified once per change.
        onChangedListeners.add(onChangedListener);
    }

    public void removeListener(OnChangedListener onChangedListener) {
        onChangedListeners.remove(onChangedListener);
        if (onChangedListeners.isEmpty()) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
            listener = null;
        }
    }

    private void triggerOnChange() {
        // Read once before the loop so every listener receives the same value.
        final String value = get();
        for (OnChangedListener onChangedListener : onChangedListeners) {
            onChangedListener.onChanged(value);
        }
    }


    public interface OnChangedListener {

        void onChanged(String value);
    }
}
