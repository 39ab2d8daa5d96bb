/*
 * Sets an AdaptViewGroup's change handler so that item changes animate through a transition
 * started on the parent view.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import io.noties.adapt.viewgroup.AdaptViewGroup
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal object CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x2 : (AdaptViewGroup.Configuration) -> Unit {
    override fun invoke(it: AdaptViewGroup.Configuration) {
        it.changeHandler(TransitionChangeHandler.createTransitionOnParent())
    }
}
