/*
 * Builds the invitation screen: an app bar titled from the localized strings, then a vertical
 * scroll that fills the remaining space on the list background colour. The scroll holds one empty
 * stack, which becomes an adapt view group and is handed to the fragment through reference, so the
 * fragment fills and updates it later.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.reference
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class AquamigoInvitationFragmentOnCreateViewClosure1x1(
    private val fragment: AquamigoInvitationFragment,
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {
        stack.AppBarSimple(L10n.strings().aquamigo_invitation_state_title())
        stack.VScroll {
            // Passed to adaptViewGroup, so changes to the stack's children run through this
            // transition handler.
            val handler = TransitionChangeHandler.create()
            // Empty stack whose children are managed by the fragment's adapt
            VStack { }.adaptViewGroup(handler)
                .reference(fragment::adapt)
        }.layoutFill()
            .background(Colors.listBackground)
    }
}
