/*
 * Adds one image view to a horizontal linear-layout factory. The view fills the width, is 14 high
 * and has a layout weight of 1, and its background is the item's top line drawable.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.shape.reference

internal class AquamigoInvitationStateItemStateItemBodyClosure1x1x1(
    private val item: StateItem,
    private val ref: Ref
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // reference(ref::topLineDrawable) stores the drawable in Ref while it is set, so later
        // code can reach it through ref.
        hStack.Image().layout(
            hStack.FILL,
            14,
            1.0f
        )
            .background(
                item.lineDrawableTop.reference(ref::topLineDrawable)
            )
    }
}
