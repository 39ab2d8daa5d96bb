/*
 * Builds the body of a state item as a vertical stack of three full-width horizontal rows. Each
 * row gets its own children closure, which receives the shared ref and, for the first and last
 * rows, the state item as well.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class AquamigoInvitationStateItemStateItemBodyClosure(private val ref: AquamigoInvitationStateItem.StateItem.Ref, private val stateItem: AquamigoInvitationStateItem.StateItem) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vStackFactory: ViewFactory<out LinearLayout.LayoutParams>) {
        vStackFactory.VStack {
            HStack(children = AquamigoInvitationStateItemStateItemBodyClosure1x1x1(stateItem, ref)).apply {
                layout(width = FILL, height = WRAP)
                // The negative bottom margin pulls the next row up by 2, so adjacent rows overlap
                // slightly instead of leaving a gap.
                layoutMargin(bottom = -2)
                // Passes the created row to the ref through this closure, so the view is reachable
                // after building.
                referenceView(AquamigoInvitationStateItemStateItemBodyClosure1x1x2(ref))
            }
            HStack(children = AquamigoInvitationStateItemStateItemBodyClosure1x1x3(ref)).apply {
                // Fixed height of 32, unlike the wrap-content rows around it.
                layout(width = FILL, height = 32)
                layoutMargin(bottom = -1)
                // Elevation draws this row above the rows it overlaps.
                elevation(2)
            }
            HStack(children = AquamigoInvitationStateItemStateItemBodyClosure1x1x4(ref, stateItem)).apply {
                layout(width = FILL, height = WRAP)
            }
        }.layout(width = vStackFactory.FILL, height = vStackFactory.FILL)
    }
}
