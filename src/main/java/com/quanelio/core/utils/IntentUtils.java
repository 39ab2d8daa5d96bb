/*
 * Builds Android intents for viewing a URI, opening a Play Store listing through a web or market
 * link, dialing a number, composing an email and resetting the task stack. launch starts an intent
 * and reports whether any activity could handle it.
 */
package com.quanelio.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import io.noties.debug.Debug;

public abstract class IntentUtils {

    @NonNull
    public static Intent externalApplicationFor(@NonNull String location) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(location));
    }

    public static boolean launch(
            @NonNull Activity activity,
            @NonNull Intent intent) {
        boolean launched;
        try {
            // Only ActivityNotFoundException is caught here. Any other exception thrown by
            // startActivity propagates to the caller.
            activity.startActivity(intent);
            launched = true;
        } catch (ActivityNotFoundException e) {
            Debug.e(e);
            launched = false;
        }
        return launched;
    }

    @NonNull
    public static Intent playStoreIntent(@NonNull String packageName) {
        // The https form can open in a browser when no store app handles it.
        return externalApplicationFor("https://play.google.com/store/apps/details?id=" + packageName);
    }

    @NonNull
    public static Intent playStoreIntentWithMarket(@NonNull String packageName) {
        // The market scheme resolves only where an app handles it. On a device without one, launch
        // returns false.
        return externalApplicationFor("market://details?id=" + packageName);
    }

    public static void clearNavigationStack(
            @NonNull Intent intent) {
        // setFlags replaces every flag already on the intent. NEW_TASK together with CLEAR_TASK
        // makes the started activity the root of a fresh task and discards the existing ones.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
    }

    @NonNull
    public static Intent phoneCallIntent(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + number));
        return intent;
    }

    @NonNull
    public static Intent emailIntent(String email) {
        // A bare mailto: URI with ACTION_SENDTO limits the handlers to email apps. The recipient
        // goes in EXTRA_EMAIL as a one-element array.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        return intent;
    }

    private IntentUtils() { /* no instances */ }
}
