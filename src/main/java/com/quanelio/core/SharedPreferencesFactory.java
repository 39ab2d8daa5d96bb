/*
 * Hands out private SharedPreferences files by name and records each name in an index file, so
 * they can all be wiped together later. create() adds the name to the index before returning the
 * file. clear() empties every indexed file, and remove() drops a name from the index without
 * touching that file's contents. Index writes use apply(), so they are asynchronous.
 */
package com.quanelio.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quanelio.BuildConfig;
import com.quanelio.core.utils.SafeIx;

import io.noties.debug.Debug;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesFactory {

    /**
     * The index file and its key; the stored value is the string set of tracked names.
     */
    private static final String PREF_NAME = "pref_of_prefs";
    private static final String KEY = "key";

    final Context context;
    final SharedPreferences preferences;

    @Inject
    protected SharedPreferencesFactory(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences create(String name) {
        ensureNameTracked(name);
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Rewrites the index on every call, even when the name is already present.
     */
    private void ensureNameTracked(String name) {
        final Set<String> set = SafeIx.from(preferences.getStringSet(KEY, null))
                .endWith(name)
                .toSet();

        if (BuildConfig.isDevelopmentDebug()) {
            Log.e("PREF", set.toString());
        }

        preferences.edit()
                .putStringSet(KEY, set)
                .apply();
    }

    /**
     * Empties each tracked file but leaves the index intact, so the names stay tracked.
     */
    public void clear() {
        final Set<String> set = preferences.getStringSet(KEY, null);

        Debug.i("clearing:%s", set);

        SafeIx.from(set)
                .foreach(s -> context.getSharedPreferences(s, Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply());
    }

    public void remove(String name) {
        final Set<String> set = preferences.getStringSet(KEY, null);

        Debug.i("name:'%s'", name);

        if (set != null) {
            // The set is copied because the one returned by getStringSet must not be modified in
            // place. The index is rewritten only if the name was present.
            final Set<String> filtered = new HashSet<>(set);
            if (filtered.remove(name)) {
                preferences.edit()
                        .putStringSet(KEY, filtered)
                        .apply();
            }
        }
    }
}
