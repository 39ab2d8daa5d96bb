/*
 * Carries the outcome of a rating request and starts the Play review later. A result from none()
 * holds no manager or info, so its launch does nothing; init, visible only in this package, holds
 * both. launch registers lifecycle callbacks that wait for the next resumed activity whose class
 * differs from the caller's. They then unregister themselves and start the review on that
 * activity.
 */
package com.quanelio.core.apprating;

import android.app.Activity;

import com.quanelio.ui.utils.ActivityLifecycleCallbacksAdapter;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import io.noties.debug.Debug;

public class AppRatingResult {

    private final ReviewManager reviewManager;

    private final ReviewInfo reviewInfo;

    public static AppRatingResult none() {
        return new AppRatingResult(null, null);
    }

    static AppRatingResult init(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        return new AppRatingResult(reviewManager, reviewInfo);
    }

    private AppRatingResult(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        this.reviewManager = reviewManager;
        this.reviewInfo = reviewInfo;
    }

    /**
     * Hooks to {@link android.app.Application#registerActivityLifecycleCallbacks}
     * and starts reviewing when an activity of another type gets resumed
     *
     * @param activity to hook to
     */
    public void launch(Activity activity) {
        Debug.i(reviewManager, reviewInfo);

        if (null != reviewManager && null != reviewInfo) {
            Debug.i("launching the review process");
            // The caller's class is captured, so the review waits until an activity of another
            // class resumes. Each call to launch registers its own callbacks.
            final Callbacks callbacks = new Callbacks(activity.getClass(), reviewManager, reviewInfo);

            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Hook to resume event from any activity that is not of the currently launched one's type.
     */
    private static class Callbacks extends ActivityLifecycleCallbacksAdapter {
        private final Class<? extends Activity> type;
        private final ReviewManager reviewManager;
        private final ReviewInfo reviewInfo;

        Callbacks(Class<? extends Activity> type, ReviewManager reviewManager, ReviewInfo reviewInfo) {
            this.type = type;
            this.reviewManager = reviewManager;
            this.reviewInfo = reviewInfo;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            final Class<? extends Activity> next = activity.getClass();
            // Classes are compared exactly. If launch was called from activity A, resuming another
            // A is ignored, while any other class, including a subclass of A, starts the review.
            if (!type.equals(next)) {
                Debug.i("next activity '%s', launching review", next.getSimpleName());

                // Unregistering before launching means each launch call starts the review at most
                // once, even if more activities resume later.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);

                final Task<Void> reviewFlow = reviewManager.launchReviewFlow(activity, reviewInfo);
                // Only the success flag is logged; neither outcome changes any state here.
                reviewFlow.addOnCompleteListener(task -> Debug.i(task.isSuccessful()));
            }
        }
    }

}
