/*
 * Fills the referenced image background shape when invoked, choosing between the lightened state
 * color and a fixed grey resource.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.R
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import com.quanelio.core.utils.getLighterColor
import com.quanelio.ui.assets.Colors

/**
 * isFirstPendingState is fixed at construction, so the color choice for an instance never changes;
 * a different choice needs a new instance.
 */
internal class AquamigoInvitationStateItemStateItemBindClosure1x4(
    private val ref: Ref,
    private val isFirstPendingState: Boolean,
    private val item: StateItem

) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Only the first pending state gets its own color, later ones stay grey
        ref.imageBackgroundDrawable.shape.fill(

            if (isFirstPendingState) item.state.color().getLighterColor() else Colors.get(R.color.grey_05)

        )

    }

}
