/*
 * Lays out the scrollable body from top to bottom: a padded title, a group of option rows filled
 * from fragment.items, a spacer, and a primary next button. The row group is handed to the
 * fragment through reference, and the button through referenceView, so code outside this builder
 * can reach them after creation.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.util.Gravity

internal class SummerMoveDeliveryOptionStack(
    private val ref: SummerMoveDeliveryOptionFragment,
    private val fragment: SummerMoveDeliveryOptionFragment,
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(thisVStack: ViewFactory<out LinearLayout.LayoutParams>) {
        val strings = L10n.strings()
        thisVStack.apply {
            // Gravity.leading aligns the title to the start edge, which follows the layout
            // direction, and padding(16) applies to all sides.
            Label(text = strings.summer_move_delivery_option_title())
                .styleSummerMoveTitle()
                .textGravity(gravity = Gravity.leading)
                .padding(16)
            // option rows, kept in the fragment's referenced adapt group
            VStack(children = SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x2)
                .adaptViewGroup()
                .reference(property = SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x3(ref))
                .setItems(items = fragment.items)
            // The minimum height keeps a 16 gap above the button even when the row group has no
            // items.
            Spacer()
                .minimumSize(height = 16)
            // The button is built disabled, so pressing it does nothing until code holding the
            // referenced view enables it.
            Label(text = L10n.strings().next())
                .buttonPrimary(onClick = SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x4(ref))
                .enabled(false)
                .layoutMargin(16)
                .referenceView(property = SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x5(ref) )
        }
    }
}
