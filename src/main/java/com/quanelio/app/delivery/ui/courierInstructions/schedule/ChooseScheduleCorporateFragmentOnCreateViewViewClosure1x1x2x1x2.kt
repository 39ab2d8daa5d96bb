/*
 * Configures an AdaptViewGroup to use a TransitionChangeHandler created on the parent, so item
 * changes in the group are applied through transitions.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import io.noties.adapt.viewgroup.AdaptViewGroup
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal object ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x2: (AdaptViewGroup.Configuration) -> Unit {
    override fun invoke(config: AdaptViewGroup.Configuration) {
        config.changeHandler(TransitionChangeHandler.createTransitionOnParent())
    }
}
