/*
 * Asks the Play install referrer service for the install referrer and reports a non-empty
 * referrer, together with how long the lookup took, as a non-fatal error through CrashManager.
 * init runs Impl on the application context. Impl checks a boolean flag in its private
 * preferences, sets it, and only then connects. As a result, the lookup runs at most once while
 * that flag survives, whether it succeeds or not.
 */
package com.quanelio.app.magiclink;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.quanelio.core.crash.CrashManager;

import io.noties.debug.Debug;

import java.util.Locale;

public abstract class PlayStoreAttribution {

    public static void init(Context context) {
        // The application context keeps the client and preferences from referencing a short-lived
        // Activity context.
        new Impl(context.getApplicationContext()).start();
    }

    /**
     * The private constructor, together with abstract, leaves init as the only entry point.
     */
    private PlayStoreAttribution() {
    }

    private static class Impl {

        private static final String NAME = "__gpattribution";
        private static final String KEY = "__gpkey";

        final Context context;
        final SharedPreferences preferences;

        Impl(Context context) {
            this.context = context;
            this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }

        void start() {
            // Once the flag is true, every later init returns here without connecting.
            if (preferences.getBoolean(KEY, false)) return;

            // The start time is taken before connecting, so the reported duration covers
            // connection setup plus reading the referrer.
            final long start = System.currentTimeMillis();

            // The flag is written before the connection is attempted, so a failed response, a
            // disconnect or an exception does not lead to a retry on a later init.
            preferences.edit().putBoolean(KEY, true).apply();

            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();

            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    Debug.i(responseCode);
                    // Any response code other than OK is only logged above, and nothing is
                    // reported for it.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Any Throwable from reading the referrer or from reporting it is logged
                        // and swallowed, so the callback never propagates it.
                        try {
                            final ReferrerDetails referrerDetails = client.getInstallReferrer();
                            final String referrer = referrerDetails != null ? referrerDetails.getInstallReferrer() : null;
                            if (!TextUtils.isEmpty(referrer)) {
                                // Example: a referrer "abc" read 250 ms after start gives "took:
                                // 250 ms, referrer: 'abc'". Locale.ROOT keeps the number
                                // formatting independent of the device locale.
                                String text = String.format(Locale.ROOT, "took: %d ms, referrer: '%s'", (System.currentTimeMillis() - start), referrer);
                                CrashManager.trackNonFatal(new InstallReferrerException(text));
                            }
                        } catch (Throwable e) {
                            Debug.e(e);
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    Debug.e();
                }
            });
        }
    }

    /**
     * Exists only to carry the message to CrashManager; within this class it is created but never
     * thrown.
     */
    private static class InstallReferrerException extends IllegalStateException {
        InstallReferrerException(String reason) {
            super(reason);
        }
    }
}
