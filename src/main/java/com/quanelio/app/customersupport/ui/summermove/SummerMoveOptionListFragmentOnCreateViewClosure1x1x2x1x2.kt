/*
 * Configures an AdaptViewGroup so that item changes are animated through a transition started on
 * its parent.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.viewgroup.AdaptViewGroup
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal object SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x2 : (AdaptViewGroup.Configuration) -> Unit {
    override fun invoke(config: AdaptViewGroup.Configuration) {
        config.changeHandler(TransitionChangeHandler.createTransitionOnParent())
    }
}
