/*
 * Same static SharedPreferences helpers as AppPreferences but over a second file, PREF_NAME, so
 * AppPreferences.clear() leaves these entries alone. Besides plain string and boolean access it
 * keeps two kinds of collections under a key: a JSON array of objects of a given class, read and
 * rewritten through JsonUtils, and a native string set. The JSON-array helpers all start from
 * getPreferencesStringJsonArray and match elements with an IxPredicate, so update, lookup and
 * existence checks agree on which element is meant.
 */
package com.quanelio.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanelio.App;
import com.quanelio.core.utils.JsonUtils;

import ix.Ix;
import ix.IxPredicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AppPreferencesUnique {

    static final String PREF_NAME = "app.preferences.unique";

    public static final String KEY_AQUAMIGO_AMBASSADOR_HOME_MODAL = "aquamigo_ambassador_home_modal";
    public static final String KEY_AQUAMIGO_AMBASSADOR_RECORD = "aquamigo_ambassador_record";

    // -------------------------------------------------------------------------------
    // Shared preference util
    // -------------------------------------------------------------------------------

    public static String getString(String key, String defaultValue) {
        return sharedPreferences().getString(key, defaultValue);
    }


    public static void applyNewValueToPreferencesString(final String key, final String value) {
        sharedPreferences().edit()
                .putString(key, value)
                .apply();
    }

    public static void applyNewValueToPreferencesBoolean(String key, boolean value) {
        sharedPreferences().edit()
                .putBoolean(key, value)
                .apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences().getBoolean(key, defaultValue);
    }


    // -------------------------------------------------------------------------------
    // Unique value handler
    // -------------------------------------------------------------------------------

    public static <T> void updateValuePreferencesStringJsonArray(final String key, final Class<T> clazz, final T valueToUpdate, final IxPredicate<T> predicate) {
        // A null list is treated as empty, so the first update still writes a one-element array.
        final List<T> current = getPreferencesStringJsonArray(key, clazz);
        // Every element matching the predicate is dropped and valueToUpdate is appended, so the
        // value replaces its matches and moves to the end. Example: stored [A(id 1), B(id 2)],
        // predicate id == 1, new A' gives [B, A']; with no match the value is simply added, giving
        // three elements.
        final List<T> withoutCurrentValue = Ix.from(current == null ? new ArrayList<>() : current)
                .filter(t -> !predicate.test(t))
                .toList();
        withoutCurrentValue.add(valueToUpdate);
        // The stored string is replaced entirely by the newly serialized array.
        applyNewValueToPreferencesString(key, JsonUtils.toJsonArray(withoutCurrentValue));
    }

    public static <T> List<T> getPreferencesStringJsonArray(final String key, final Class<T> clazz) {
        // An absent key reaches JsonUtils as an empty string; callers of this method handle a null
        // result.
        return JsonUtils.fromJsonArray(getString(key, ""), clazz);
    }

    public static <T> T getValueInPreferencesStringJsonArray(final String key, final Class<T> clazz, final IxPredicate<T> predicate) {
        final List<T> allValues = getPreferencesStringJsonArray(key, clazz);
        // Returns the first element satisfying the predicate, or null when there is no stored list
        // or nothing matches.
        return allValues != null ? Ix.from(allValues)
                .filter(predicate)
                .first(null) : null;
    }

    public static <T> boolean hasValueInPreferencesStringJsonArray(final String key, final Class<T> clazz, final IxPredicate<T> predicate) {
        // A match counts as present exactly when the lookup returns non-null.
        T isValueAvailable = getValueInPreferencesStringJsonArray(key, clazz, predicate);
        return isValueAvailable != null;
    }

    public static boolean hasValueInPreferencesStringArray(final String key, final String value) {
        // A missing key yields an empty set, so the answer is then false.
        Set<String> all = sharedPreferences().getStringSet(key, new HashSet<>());
        return all.contains(value);
    }

    public static void applyNewValueToPreferencesStringArray(final String key, final String value) {
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> all = new HashSet<>(sharedPreferences().getStringSet(key, new HashSet<>()));
        // Adding a value that is already present leaves the set unchanged, yet the set is still
        // written back.
        all.add(value);

        sharedPreferences().edit()
                .putStringSet(key, all)
                .apply();
    }

    // -------------------------------------------------------------------------------
    // Preferences store handler
    // -------------------------------------------------------------------------------

    static SharedPreferences sharedPreferences() {
        return App.shared().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private AppPreferencesUnique() {
    }
}
