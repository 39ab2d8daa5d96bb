/*
 * Decides whether the Play in-app review may be offered and, if it may, prepares it. On each
 * subscription, the Single from requestRating checks remote config and the app version last stored
 * in the app-rating preferences. When the review is allowed, it asks a ReviewManager for
 * ReviewInfo and emits a result able to launch the review; otherwise it emits
 * AppRatingResult.none(). remoteConfig and context are set by field injection after the
 * constructor runs, so they cannot be used inside the constructor.
 */
package com.quanelio.core.apprating;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanelio.BuildConfig;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.remoteconfig.RCAccount;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.noties.debug.Debug;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Simple class to deal with Android's InAppReview system.
 * By default it allows to invoke the system's review flow once per version
 */
@Singleton
class AppRatingManagerImpl implements AppRatingManager {

    private static final String NAME = "app-rating";
    private static final String KEY = "last-asked-app-version";

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    Context context;

    private final SharedPreferences preferences;

    @Inject
    AppRatingManagerImpl(SharedPreferencesFactory factory) {
        preferences = factory.create(NAME);
    }

    @Override
    public Single<AppRatingResult> requestRating() {
        // The check runs on each subscription, not when requestRating is called. No result is
        // emitted once the subscriber has disposed.
        return Single.create(emitter -> {
            if (!canRequestReview()) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(AppRatingResult.none());
                }
                return;
            }

            final ReviewManager reviewManager = ReviewManagerFactory.create(context);

            final Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                final ReviewInfo reviewInfo;
                // A failed ReviewInfo request is logged and turned into none(), so this step does
                // not end the Single with an error.
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                } else {
                    Debug.e(task.getException());
                    reviewInfo = null;
                }

                Debug.i(task, reviewInfo);
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(null == reviewInfo ?
                            AppRatingResult.none() :
                            AppRatingResult.init(reviewManager, reviewInfo)
                    );
                }
            });
        });
    }

    private boolean canRequestReview() {
        final RCAccount account = remoteConfig.account();

        // A missing account in remote config does not block the rating; only an account whose
        // showAppRating is false does.
        if (null != account && !account.showAppRating()) {
            return false;
        }

        boolean canReview = false;
        final String lastReviewedVersion = preferences.getString(KEY, null);

        // The current version is stored as soon as this check passes, before the flow is
        // requested, so a version counts as asked even if the flow later fails. For example, a
        // stored "1.2" with a current "1.3" gives true and stores "1.3", and the next call then
        // gives false. On first run, the stored value is null.
        if (!TextUtils.equals(lastReviewedVersion, BuildConfig.VERSION_NAME)) {
            canReview = true;

            preferences.edit()
                    .putString(KEY, BuildConfig.VERSION_NAME)
                    .apply();
        }

        return canReview;
    }
}
