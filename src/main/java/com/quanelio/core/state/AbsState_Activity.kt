/*
 * Reuses the saved state id, or null when there is none, then registers callbacks tying the state
 * to the activity.
 */
package com.quanelio.core.state

import android.app.Activity
import android.os.Bundle

fun <T: AbsState> AbsState.Companion.create(activity: Activity, savedInstanceState: Bundle?, factory: (String?) -> T): T {
    val state = factory(AbsState.id(savedInstanceState))
    activity.application.registerActivityLifecycleCallbacks(StateActivityCallbacks(activity, state))
    return state
}
