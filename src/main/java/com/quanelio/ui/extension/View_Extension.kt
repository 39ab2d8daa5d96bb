/*
 * Runs a change on a view while its parent animates the resulting layout change.
 */
package com.quanelio.ui.extension

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

fun <V : View> V.withTransitionOnParent(block: (V) -> Unit) {
    (parent as? ViewGroup)?.let { parent ->
        TransitionManager.endTransitions(parent)
        TransitionManager.beginDelayedTransition(parent)
    }

    block(this)
}
