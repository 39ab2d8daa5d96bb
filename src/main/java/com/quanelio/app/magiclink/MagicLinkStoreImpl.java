/*
 * Persists a single MagicLinkInfo (nif, phone number and token) in a SharedPreferences file
 * obtained from the injected factory. save with null and clear both wipe that whole file. get
 * rebuilds the record only while a non-empty nif is stored.
 */
package com.quanelio.app.magiclink;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanelio.core.SharedPreferencesFactory;

import javax.inject.Inject;

class MagicLinkStoreImpl implements MagicLinkStore {

    private static final String KEY_NIF = "nif";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    @Inject
    MagicLinkStoreImpl(final SharedPreferencesFactory factory) {
        this.preferences = factory.create("app-link-info");
    }

    @Override
    public void save(@Nullable final MagicLinkInfo info) {
        // A null argument behaves exactly like clear, so callers can reset the store through save
        // alone.
        if (info == null) {
            clear();
        } else {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following get already sees these values.
            preferences.edit()
                    .putString(KEY_NIF, info.nif())
                    .putString(KEY_PHONE, info.phoneNumber())
                    .putString(KEY_TOKEN, info.token())
                    .apply();
        }
    }

    @Nullable
    @Override
    public MagicLinkInfo get() {

        final String nif = preferences.getString(KEY_NIF, null);
        // The nif alone decides presence: an absent or empty nif returns null even when phone and
        // token are stored. When a nif exists, phone and token may still come back null.
        if (TextUtils.isEmpty(nif)) {
            return null;
        } else {

            final String phone = preferences.getString(KEY_PHONE, null);
            final String token = preferences.getString(KEY_TOKEN, null);

            return new MagicLinkInfo(nif, phone, token);
        }
    }

    @Override
    public void clear() {
        // This removes every key in the preferences file, not only the three that save writes.
        preferences.edit().clear().apply();
    }
}
