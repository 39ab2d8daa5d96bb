/*
 * Hosts the notification screens in the window's content container, showing either the list or,
 * when started with a positive id extra, the detail of one notification. On first creation it adds
 * one fragment. After recreation it only re-hides the list when a detail is on top. The list and
 * detail fragments are found by tag, so both add paths and popDetails depend on the same tag
 * constants. Back presses first go through popDetails, which returns from the detail to the list
 * before the activity is allowed to close.
 */
package com.quanelio.app.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.notification.Notif;
import com.quanelio.app.notification.ui.detail.NotificationDetailFragment;
import com.quanelio.app.notification.ui.list.NotificationListFragment;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.FragmentAnimations;

public class NotificationActivity extends BaseActivity implements NotificationNavigator {

    private static final String ARG_ID = "arg.Id";
    private static final String TAG_LIST = "tag.List";
    private static final String TAG_DETAIL = "tag.Detail";

    public static Intent makeIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment container = fragmentManager
                .findFragmentById(android.R.id.content);

        // An empty content container means a fresh start rather than a recreation with restored
        // fragments.
        if (container == null) {
            long id = 0;
            final Bundle args = getIntent().getExtras();
            if (args != null) {
                // A missing or zero id falls back to the list. For example, an id of 42 opens the
                // detail for 42 directly.
                id = args.getLong(ARG_ID, 0);
            }

            String tag;
            BaseFragment fragment;
            if (id > 0) {
                fragment = NotificationDetailFragment.newInstance(id);
                tag = TAG_DETAIL;
            } else {
                fragment = NotificationListFragment.newInstance();
                tag = TAG_LIST;
            }

            // commitNow makes the fragment findable by its tag before onCreate returns.
            fragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment, tag)
                    .commitNow();
        } else {
            // When a detail was restored alongside the list, the list is hidden if it is not
            // already, so only the detail shows.
            final Fragment details = fragmentManager
                    .findFragmentByTag(TAG_DETAIL);
            if (details != null) {
                final Fragment list = fragmentManager
                        .findFragmentByTag(TAG_LIST);
                if (list != null && !list.isHidden()) {
                    fragmentManager.beginTransaction()
                            .hide(list)
                            .commitNow();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the detail first, and the default handling finishes the activity only when
        // no detail exists.
        if (!popDetails()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when a detail fragment was removed or replaced, and false when there was none
     * to pop.
     */
    private boolean popDetails() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment list = fragmentManager.findFragmentByTag(TAG_LIST);
        final Fragment details = fragmentManager.findFragmentByTag(TAG_DETAIL);

        final boolean handle = details != null;
        if (handle) {
            final FragmentTransaction transaction = FragmentAnimations
                    .create(R.anim.screen_in_from_left, R.anim.screen_out_from_left)
                    .beginTransaction(getSupportFragmentManager());
            try {
                // If the list still exists, it is shown again and the detail is removed.
                // Otherwise, as when the detail was opened directly by id, a new list replaces
                // everything in the container.
                if (list != null) {
                    transaction.show(list).remove(details);
                } else {
                    transaction.replace(android.R.id.content, NotificationListFragment.newInstance(), TAG_LIST);
                }
            } finally {
                // The commit sits in finally so it runs even if building the transaction throws.
                // Allowing state loss keeps a back press after state saving from throwing.
                transaction.commitNowAllowingStateLoss();
            }
        }

        return handle;
    }

    @Override
    public void displayNotificationDetails(Notif notif) {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment list = fragmentManager.findFragmentByTag(TAG_LIST);
        // A detail can only be pushed over the list. The list is hidden rather than removed, so
        // popDetails can show it again with its state intact.
        if (list != null) {

            Analytics.event()
                    .notificationDetails(notif.id());

            FragmentAnimations.CONTENT_INOUT.beginTransaction(getSupportFragmentManager())
                    .hide(list)
                    .add(android.R.id.content, NotificationDetailFragment.newInstance(notif.id()), TAG_DETAIL)
                    .commitNowAllowingStateLoss();
        } else {
            // Reaching this branch means a detail was requested while no list fragment was
            // registered under its tag.
            throw new RuntimeException("Unexpected state, there is no list fragment");
        }
    }
}
