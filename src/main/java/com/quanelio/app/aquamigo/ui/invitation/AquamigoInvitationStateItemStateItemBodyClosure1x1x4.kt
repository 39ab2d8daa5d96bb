/*
 * Adds a vertical stack and then a description text to a horizontal linear-layout factory. The
 * stack is 32 wide and fills the height. It holds a 6 by 24 view painted with the item's line
 * drawable, and the text fills the remaining width.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

internal class AquamigoInvitationStateItemStateItemBodyClosure1x1x4(
    private val ref: Ref,
    private val item: StateItem
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // The stack holds a single child. Centring the 6-wide line inside the 32-wide stack leaves
        // 13 on each side.
        hStack.VStack {

            // The line view is stored in ref.linearLayout, and its drawable in ref.lineDrawable,
            // so bind code can update them later.
            View()
                .layout(
                    6,
                    24
                )
                .background(item.lineDrawable.reference(ref::lineDrawable))
                .linearLayoutGravity(
                    Gravity.center.horizontal
                )
                .referenceView(ref::linearLayout)
        }
            .layout(
            32,
            hStack.FILL
        )
        // textHideIfEmpty hides the description when it has no text. Otherwise it shows in grey_60
        // at size 14, with a margin of 16, full width and wrapped height.
        hStack.Text()
            .textHideIfEmpty()
            .textSize(14)
            .layoutMargin(16)
            .textColor(Colors.get(R.color.grey_60))
            .referenceView(ref::descriptionView)
            .layout(
                hStack.FILL,
                hStack.WRAP
        )
    }
}
