/*
 * Entry activity for incoming links. It logs the launch intent, parses its data URI as an app
 * deeplink and, when that succeeds, records it in the deeplink store. It then starts
 * SplashActivity and finishes itself. The splash intent carries the same action, data, categories
 * and extras, so the splash screen receives the original launch details.
 */
package com.quanelio.app.magiclink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.splash.SplashActivity;
import com.quanelio.core.crash.CrashManager;

import io.noties.debug.Debug;

import java.util.Set;

public class MagicLinkActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Uri data = intent.getData();
        final Bundle extras = intent.getExtras();
        final Set<String> categories = intent.getCategories();

        Debug.i("data: %s", data);
        Debug.i("extras: %s", extras);
        Debug.i("categories: %s", categories);

        if (data != null) {
            Debug.i("data.toString(): %s, schema: %s, host: %s",
                    data.toString(), data.getScheme(), data.getHost());
            // try to parse deeplink
            final Deeplink deeplink = Deeplink.parseLink(data.toString());
            Debug.i(deeplink);
            if (deeplink != null) {
                CrashManager.log("[Deeplink] launched with:" + deeplink);
                // Stored before the splash activity is started, so the deeplink is already in the
                // store when that activity launches.
                App.component().deeplinkStore().setDeeplink(deeplink);
            }
        }

        // relaunch splash with the same action, data, categories and extras,
        // then finish this activity

        final Intent launchIntent = new Intent(this, SplashActivity.class);
        launchIntent.setAction(intent.getAction());

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK together with CLEAR_TASK makes the splash the root of a fresh task and removes
        // the activities already in it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        launchIntent.setData(data);
        // Set before the original extras are copied, so an incoming extra with the same key
        // overrides this value.
        launchIntent.putExtra("branch_force_new_session", true);

        if (categories != null) {
            for (String category : categories) {
                launchIntent.addCategory(category);
            }
        }

        if (extras != null) {
            launchIntent.putExtras(extras);
        }

        startActivity(launchIntent);

        finish();
    }
}
