/*
 * An activity with no view of its own. makeIntent packs an optional deeplink and campaign into
 * extras, and onCreate reads them back, reports the click when a campaign is present, and puts the
 * deeplink in the shared DeeplinkStore. It then starts the splash screen in a new, cleared task
 * and finishes at once.
 */
package com.quanelio.app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.event.EventManager;
import com.quanelio.app.splash.SplashActivity;
import com.quanelio.core.crash.CrashManager;

import io.noties.debug.Debug;

import java.io.Serializable;

/**
 * Opened when a push notification is tapped: tracks the campaign click, keeps the deeplink of
 * the push for the main screen and starts the app (as the launcher does).
 */
public class PushReceiverActivity extends Activity {

    private static final String ARG_DEEPLINK = "arg.Deeplink";
    private static final String ARG_CAMPAIGN = "arg.Campaign";

    public static Intent makeIntent(Context context, @Nullable Deeplink deeplink, @Nullable String campaign) {
        final Intent intent = new Intent(context, PushReceiverActivity.class);
        // A null deeplink is stored as a null extra, reads back as null in onCreate and leaves the
        // store untouched.
        intent.putExtra(ARG_DEEPLINK, (Serializable) deeplink);
        intent.putExtra(ARG_CAMPAIGN, campaign);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Deeplink deeplink = (Deeplink) intent.getSerializableExtra(ARG_DEEPLINK);
        final String campaign = intent.getStringExtra(ARG_CAMPAIGN);
        Debug.i("deeplink: %s, campaign: '%s'", deeplink, campaign);

        if (!TextUtils.isEmpty(campaign)) {
            App.component().eventManager().trackPush(campaign, EventManager.CampaignAction.Click);
        }

        if (deeplink != null) {
            CrashManager.log("[Push] opened with:" + deeplink);
            // Set before the splash starts, so the store already holds it when the main screen
            // later reads it.
            App.component().deeplinkStore().setDeeplink(deeplink);
        }

        final Intent launchIntent = new Intent(this, SplashActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so the app starts
        // again from the splash even if it was open.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);

        finish();
    }
}
