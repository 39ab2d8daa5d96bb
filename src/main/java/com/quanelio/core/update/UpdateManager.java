/*
 * Drives Google Play flexible in-app updates from the activity lifecycle. init registers lifecycle
 * callbacks that track the current activity and count started activities. When the configured home
 * activity starts, and no check has run yet that calendar day, the manager queries update info. It
 * then either handles an update that is already downloaded or launches the flexible flow. A
 * downloaded update is completed at once if no activity is current; otherwise it waits until the
 * started count reaches zero and stays there for five seconds.
 */
package com.quanelio.core.update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.quanelio.core.preferences.StringProp;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import io.noties.debug.Debug;

import java.util.concurrent.atomic.AtomicInteger;

import org.threeten.bp.LocalDate;

public class UpdateManager {

  /**
   * Milliseconds with no started activity before the app counts as backgrounded; any activity
   * start within this window cancels the pending step.
   */
  private static final long CONSIDER_BACKGROUND_TIMEOUT = 5000L;

  private final Application application;
  private final Class<? extends Activity> homeActivity;
  private final ActivityCallbacks activityCallbacks = new ActivityCallbacks();
  private final StringProp lastCheck;

  /**
   * Created lazily on the first home-activity start that passes the daily check; completion paths
   * only run after that, so they see it set.
   */
  private AppUpdateManager appUpdateManager;
  /**
   * Set when a download finishes while an activity is current; onAppIsInBackground reads it and
   * clears it.
   */
  private boolean completeUpdateWhenInBackground;

  private UpdateManager(Application application, Class<? extends Activity> homeActivity) {
    this.application = application;
    this.homeActivity = homeActivity;
    // Keeps the last check date as ISO date text under "last-check" in the private "app-updates"
    // preferences.
    this.lastCheck = new StringProp("last-check", application.getSharedPreferences("app-updates", Context.MODE_PRIVATE));
    application.registerActivityLifecycleCallbacks(activityCallbacks);
  }

  public static void init(Application application, Class<? extends Activity> homeActivity) {
    // The instance is not returned; the callback registration in the constructor keeps it
    // reachable and active.
    new UpdateManager(application, homeActivity);
  }

  private void onHomeActivityStarted() {
    // The date is recorded before the query runs, so a failed query still uses up that day's
    // check.
    if (!shouldExecuteUpdateCheck()) {
      return;
    }
    if (appUpdateManager == null) {
      appUpdateManager = AppUpdateManagerFactory.create(application);
    }
    appUpdateManager
      .getAppUpdateInfo()
      .addOnSuccessListener(appUpdateInfo -> {
        Debug.i("app-update check, status: %d, updateAvailability: %d",
          appUpdateInfo.installStatus(), appUpdateInfo.updateAvailability());
        // An update that is already downloaded skips the flow and goes straight to completion
        // handling.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
          onAppUpdateDownloaded();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
          && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
          // Read when the callback fires, not when the check started; if every activity has
          // stopped in the meantime, the flow is skipped.
          Activity activity = activityCallbacks.currentActivity;
          if (activity != null) {
            startUpdateFlow(appUpdateInfo, activity);
          }
        }
      })
      .addOnFailureListener(Debug::e)
      .addOnCompleteListener(task -> Debug.i("app-update check complete, success: %s", task.isSuccessful()));
  }

  // at most one check per day
  private boolean shouldExecuteUpdateCheck() {
    final String today = LocalDate.now().toString();
    if (TextUtils.equals(lastCheck.get(""), today)) {
      return false;
    }
    // Written before returning true, so a second home-activity start on the same day returns
    // false.
    lastCheck.set(today);
    return true;
  }

  private void startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity) {
    final InstallStateUpdatedListener listener = new InstallStateUpdatedListener() {
      @Override
      public void onStateUpdate(InstallState installState) {
        Debug.i("status: %d", installState.installStatus());
        // DOWNLOADED falls through to the terminal cases, so the listener also removes itself
        // after handling the download.
        switch (installState.installStatus()) {
          case InstallStatus.DOWNLOADED:
            onAppUpdateDownloaded();
          case InstallStatus.CANCELED:
          case InstallStatus.INSTALLED:
          case InstallStatus.FAILED:
            appUpdateManager.unregisterListener(this);
            break;
        }
      }
    };
    // Registered before the flow starts so that no state change is missed; it removes itself on a
    // terminal status.
    appUpdateManager.registerListener(listener);
    try {
      // Uses request code 0; no activity result is handled here, and progress is followed only
      // through the listener.
      appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 0);
    }
    catch (IntentSender.SendIntentException e) {
      Debug.e(e);
    }
  }

  private void onAppUpdateDownloaded() {
    // A null current activity means the last started activity has stopped, so the update is
    // completed right away instead of being deferred.
    boolean isInBackground = activityCallbacks.currentActivity == null;
    Debug.i(isInBackground);
    if (isInBackground) {
      appUpdateManager.completeUpdate();
    } else {
      completeUpdateWhenInBackground = true;
    }
  }

  private void onAppIsInBackground() {
    Debug.i(completeUpdateWhenInBackground);
    if (completeUpdateWhenInBackground) {
      // Cleared before completing, so a later background transition does not call completeUpdate
      // again.
      completeUpdateWhenInBackground = false;
      appUpdateManager.completeUpdate();
    }
  }

  private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Count of activities started but not yet stopped; reaching zero schedules the background
     * step.
     */
    private final AtomicInteger integer = new AtomicInteger(0);
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so init must run on a
     * thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
      // Cancels a pending background step: an activity starting within the timeout means the app
      // did not stay out of view.
      handler.removeCallbacksAndMessages(null);
      currentActivity = activity;
      integer.incrementAndGet();
      // Exact class match; a subclass of the home activity does not trigger a check.
      if (homeActivity == activity.getClass()) {
        onHomeActivityStarted();
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Clears only when the stopping activity is still current, because when A opens B, B starts
      // before A stops and has already replaced it.
      if (currentActivity == activity) {
        currentActivity = null;
      }
      if (integer.decrementAndGet() == 0) {
        // Example: the last activity stops at t=0; if nothing starts before t=5000 ms,
        // onAppIsInBackground completes any deferred update.
        handler.postDelayed(UpdateManager.this::onAppIsInBackground, CONSIDER_BACKGROUND_TIMEOUT);
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
  }
}
