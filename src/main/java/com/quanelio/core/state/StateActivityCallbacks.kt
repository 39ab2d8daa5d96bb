/*
 * Watches the application's activity events for one activity, which it holds weakly. On save, it
 * writes the state id into the Bundle; when a finishing activity is destroyed, it clears the
 * stored state and unregisters. If the activity has been collected, the next event unregisters
 * without touching the state, and events from other activities are ignored.
 */
package com.quanelio.core.state

import android.app.Activity
import android.os.Bundle
import com.quanelio.ui.utils.ActivityLifecycleCallbacksAdapter
import java.lang.ref.WeakReference

internal class StateActivityCallbacks(activity: Activity, private val state: AbsState) : ActivityLifecycleCallbacksAdapter() {

    private var reference: WeakReference<Activity>? = WeakReference(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)

        if (reference?.get() == null) {
            unsubscribe(activity)
            return
        }
        if (reference?.get() == activity) {
            state.persistId(outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)

        if (reference?.get() == null) {
            unsubscribe(activity)
            return
        }
        if (reference?.get() == activity && activity.isFinishing) {
            state.clear()
            unsubscribe(activity)
        }
    }

    private fun unsubscribe(activity: Activity) {
        reference?.clear()
        reference = null
        activity.application?.unregisterActivityLifecycleCallbacks(this@StateActivityCallbacks)
    }
}
