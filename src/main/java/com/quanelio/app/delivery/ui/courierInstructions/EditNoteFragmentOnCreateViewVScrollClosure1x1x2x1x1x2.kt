/*
 * Configures an AdaptViewGroup so that item changes are animated by Adapt's
 * TransitionChangeHandler, with the transition run on the group's parent.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import io.noties.adapt.viewgroup.AdaptViewGroup
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal object EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x2 : (AdaptViewGroup.Configuration) -> Unit {

    override fun invoke(configuration: AdaptViewGroup.Configuration) {
        configuration.changeHandler(TransitionChangeHandler.createTransitionOnParent())
    }
}
