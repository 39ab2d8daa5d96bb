/*
 * Builds the fragment's main column: a list of instruction items, a spacer, then the description
 * text and an action button. The list's Adapt is stored in ref.adapt and filled from
 * fragment.getItems(), so fragment.viewAt must be set before invoke runs.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler

// Content of the scrollable area: instruction items, description and action button
internal class EmptyBottlesFragmentOnCreateViewClosure1x1x2(
    private val ref: EmptyBottlesFragment,
    private val fragment: EmptyBottlesFragment,
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(viewFactory: ViewFactory<FrameLayout.LayoutParams>) {
        viewFactory.VStack {
            // Starts with no children, and setItems fills it from getItems.
            VStack { }
                .layoutMargin(0, 16, 0, 0)
                .adaptViewGroup {
                    // Changes to the items are animated by a transition run on the parent view
                    // group.
                    it.changeHandler(TransitionChangeHandler.createTransitionOnParent())
                }
                .reference(ref::adapt)
                .setItems(fragment.getItems())
            // Keeps at least 16 of vertical space between the list and the lower block.
            Spacer()
                .minimumSize(height = 16)
            VStack {
                // The same description also appears in the header item built by getItems.
                Text(fragment.viewAt.description)
                    .textSize(16)
                    .textGravity(Gravity.center)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors.ocean)
                    .layoutMargin(0, 32, 0, 0)
                // The label comes from viewAt.actionButtonText.
                Text(fragment.viewAt.actionButtonText)
                    .buttonPrimary()
                    .textColor(Colors.lake)
                    .background(Corners(12, 12, 12, 12).fill(hex("#E6FAFF")))
                    .layoutMargin(16, 16, 16, 16)
                    .linearLayoutGravity(Gravity.bottom)
                    .onClick {
                        // Starts the confirm-and-collect flow on the fragment.
                        fragment.dialogConfirmCollectBottles()
                    }
            }.layoutMargin(0, 64, 0, 0)
        }
    }
}
