/*
 * Fills the fragment's vertical layout with a localized heading followed by an item list. The
 * heading absorbs all free height. Below it, an empty VStack becomes an AdaptViewGroup with a
 * parent transition handler. That group's Adapt is stored into the fragment's adapt property, and
 * the group is then given the fragment's items.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems
import io.noties.adapt.viewgroup.TransitionChangeHandler

/**
 * Both parameters are typed as the fragment: ref receives the list's Adapt and owner supplies
 * getItems().
 */
internal class CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x4(
    private val ref: CourierInstructionsListFragment,
    private val owner: CourierInstructionsListFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
        // Height 0 with weight 1 means the heading gets whatever the list leaves; for example, a
        // 600-tall column with a 400-tall list gives it 200.
        vStack.Text(L10n.strings().delivery_what_do_you_want_to_do())
                .layout(vStack.FILL, 0, 1F)
                .textSize(20)
                .textFontStyle(FontStyle.MEDIUM)
                .textColor(Colors.ocean)
                .padding(16, 16)
        // The chain sets the change handler before the items, so later item updates made through
        // the stored adapt animate on the parent.
        vStack.VStack { }
                .adaptViewGroup { it.changeHandler(TransitionChangeHandler.createTransitionOnParent()) }
                .reference(ref::adapt)
                .setItems(owner.getItems())
    }
}
