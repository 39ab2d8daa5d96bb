/*
 * Animates the next layout change of a view group, first ending any transition still running on
 * it.
 */
package com.quanelio.ui.extension

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

fun View.beginDelayedTransition() {
    if (this is ViewGroup) {
        // The smart cast sends this to the ViewGroup overload, so it is not recursion; other views
        // are ignored.
        beginDelayedTransition()
    }
}

fun ViewGroup.beginDelayedTransition() {
    TransitionManager.endTransitions(this)
    TransitionManager.beginDelayedTransition(this)
}
