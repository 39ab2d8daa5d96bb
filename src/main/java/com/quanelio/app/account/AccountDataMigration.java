/*
 * Reads a stored PIN and session token from the app's default SharedPreferences and decides, once,
 * whether they should be carried over. A "migrated" flag in the same preferences makes the check
 * one-shot. Callers ask needsMigration first, then call migrate, which sets the flag and returns
 * both values together, or null.
 */
package com.quanelio.app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import javax.inject.Inject;

class AccountDataMigration {

    /**
     * Once this flag is true, needsMigration returns false on every later call, even if a PIN and
     * token are still stored.
     */
    static final String KEY_MIGRATED = "migrated";

    static final String USER_PASSWORD = "password";
    static final String SESSION_TOKEN = "token";

    private final SharedPreferences preferences;

    @Inject
    AccountDataMigration(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    boolean needsMigration() {
        // A missing flag reads as false, so a fresh install goes on to look for stored values.
        if (preferences.getBoolean(KEY_MIGRATED, false)) { // If value is true it has been migrated before
            return false;
        }

        String pin = preferences.getString(USER_PASSWORD, null);
        String apiToken = preferences.getString(SESSION_TOKEN, null);

        // Both values must be non-empty: a stored PIN with a null or "" token counts as no
        // previous session.
        boolean hasPreviousSession = !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(apiToken);

        if (!hasPreviousSession) { // If no previous session found mark migration as done
            // With nothing to carry over, the flag is set here so later launches skip the lookup.
            // apply updates the in-memory preferences at once but writes to disk asynchronously.
            preferences.edit().putBoolean(KEY_MIGRATED, true).apply();
        }

        return hasPreviousSession;
    }

    Migration migrate() {
        preferences.edit().putBoolean(KEY_MIGRATED, true).apply(); // Mark as migrated no matter what happens next
        String pin = preferences.getString(USER_PASSWORD, null);
        String apiToken = preferences.getString(SESSION_TOKEN, null);
        // migrate never checks the flag, so repeated calls keep returning the same pair while both
        // values stay stored. It returns null only when one of them is empty.
        return !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(apiToken)
                ? new Migration(pin, apiToken)
                : null;
    }

    /**
     * Immutable pair holding the PIN and token that migrate read.
     */
    static class Migration {

        final String pin;
        final String token;

        Migration(String pin, String token) {
            this.pin = pin;
            this.token = token;
        }
    }
}
