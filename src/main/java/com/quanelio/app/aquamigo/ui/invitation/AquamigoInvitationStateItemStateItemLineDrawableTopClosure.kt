/*
 * Builds a 32-sized drawable with a darker grey line of 6 by 14 centred inside it. The inner line
 * is stored in the DrawableRef's lineTopShape, so it stays reachable after the drawable is built.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

internal object AquamigoInvitationStateItemStateItemLineDrawableTopClosure : (AquamigoInvitationStateItem.StateItem.DrawableRef) -> Rectangle {
    override fun invoke(ref: AquamigoInvitationStateItem.StateItem.DrawableRef): Rectangle {
        return Rectangle {
            size(32)
            add(Rectangle {
                // With a height of 14 inside 32, centring leaves 9 above and 9 below.
                size(6, 14, gravity = Gravity.center)
                fill(Colors.get(R.color.grey_60))
            }.reference(ref::lineTopShape))
        }
    }
}
