/*
 * Builds a 32-sized drawable holding a 6-wide grey line and stores that inner line in the
 * DrawableRef's lineBottomShape, so it stays reachable after building.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.reference

internal object AquamigoInvitationStateItemStateItemLineDrawableClosure : (AquamigoInvitationStateItem.StateItem.DrawableRef) -> Rectangle {
    override fun invoke(ref: AquamigoInvitationStateItem.StateItem.DrawableRef): Rectangle {
        return Rectangle {
            size(32)
            add(Rectangle {
                // Int.MAX_VALUE as height asks for the largest possible length.
                size(6, Int.MAX_VALUE)
                fill(Colors.get(R.color.grey_05))
            }.reference(ref::lineBottomShape))
        }
    }
}
