/*
 * Fills a vertical stack with two rounded cards, each with radius 12 and padding 16. In each card,
 * a VStack gets its children from a closure built with the header's Ref, and a separate closure
 * configures the background shape.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.RoundedRectangle

// Header body: a title card followed by the invitation content card
internal class AquamigoInvitationFragmentHeaderItemBodyClosure(
    private val ref: AquamigoInvitationFragment.HeaderItem.Ref,
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {
        stack.VStack(children = AquamigoInvitationFragmentHeaderItemBodyClosure1x1(ref))
            .padding(16)
            .background(RoundedRectangle(12, AquamigoInvitationFragmentHeaderItemBodyClosure1x2))
        // The top margin of 16 keeps the second card apart from the first. Without it, the two
        // rounded backgrounds would sit edge to edge.
        stack.VStack(children = AquamigoInvitationFragmentHeaderItemBodyClosure1x3(ref))
            .padding(16)
            .layoutMargin(top = 16)
            .background(RoundedRectangle(12, AquamigoInvitationFragmentHeaderItemBodyClosure1x4))
    }
}
