/*
 * Invoking it fills the shape inside ref's image background drawable with a lighter variant of the
 * item's state color.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import com.quanelio.core.utils.getLighterColor

internal class AquamigoInvitationStateItemStateItemBindClosure1x2(
    private val ref: Ref,
    private val item: StateItem
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The color is recomputed from item.state on every call, and the Unit parameter carries no
        // data.
        ref.imageBackgroundDrawable.shape.fill(
            item.state.color().getLighterColor()
        )
    }
}
