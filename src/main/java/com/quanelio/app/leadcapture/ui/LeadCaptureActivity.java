/*
 * Hosts the lead capture screen. Callers get a plain explicit Intent from makeIntent. Each fresh
 * launch records one analytics event, and the input fragment is placed into the window's content
 * container.
 */
package com.quanelio.app.leadcapture.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.leadcapture.ui.input.LeadCaptureFragment;
import com.quanelio.core.analytics.Analytics;

public class LeadCaptureActivity extends BaseActivity {

    public static Intent makeIntent(Context ctx) {
        return new Intent(ctx, LeadCaptureActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh launch is counted. A recreated activity has a non-null savedInstanceState
        // and skips the event.
        if (savedInstanceState == null) {
            Analytics.event().leadCapture();
        }
        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so adding it
        // again would stack a duplicate.
        if (fm.findFragmentById(android.R.id.content) == null) {
            fm.beginTransaction()
                    .add(android.R.id.content, LeadCaptureFragment.newInstance())
                    .commitNow();
        }
    }
}
