/*
 * Registers one callbacks object with the Application and turns each activity lifecycle event into
 * a crash-log line such as "[Lifecycle] LoginActivity resumed". Saving instance state is the only
 * callback that logs nothing. listen should be called once, since each call registers the same
 * object again and every line would then be logged twice.
 */
package com.quanelio.core.crash

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Logs the lifecycle of every activity to the crash reports, so a report shows the screens
 * that led to it.
 */
object LifecycleLogger {

    @JvmStatic
    fun listen(application: Application) {
        application.registerActivityLifecycleCallbacks(Callbacks)
    }

    private object Callbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
            log(activity, "created")

        override fun onActivityStarted(activity: Activity) = log(activity, "started")

        override fun onActivityResumed(activity: Activity) = log(activity, "resumed")

        override fun onActivityPaused(activity: Activity) = log(activity, "paused")

        override fun onActivityStopped(activity: Activity) = log(activity, "stopped")

        /**
         * Logs nothing, because this event can fire often and adds little to a report.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")

        private fun log(activity: Activity, event: String) {
            // simpleName drops the package; for an anonymous activity class it is empty, leaving
            // only the event word.
            CrashManager.log("[Lifecycle] ${activity.javaClass.simpleName} $event")
        }
    }
}
