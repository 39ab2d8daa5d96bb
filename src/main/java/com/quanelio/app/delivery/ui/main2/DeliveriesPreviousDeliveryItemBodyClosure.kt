/*
 * Builds the views of one previous-delivery entry with the adapt UI builder: a date line, then an
 * elevated rounded card holding a title, a divider, a products heading, a products container and a
 * repeat button. As each view that needs later data is created, it is written into the shared Ref
 * through referenceView or reference, so the caller can read those fields only after invoke has
 * run. Children are added in call order, which sets their top-to-bottom order in the parent
 * LinearLayout.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * Passed around as a function value; its only state is the Ref it fills.
 */
internal class DeliveriesPreviousDeliveryItemBodyClosure(private val ref: DeliveriesPreviousDeliveryItem.Ref) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.Text()
            .referenceView(ref::dateView)
            .textSize(20)
            .textColor(Colors.get(R.color.grey_80))
            .textFontStyle(FontStyle.MEDIUM)

        // The card sits 16 below the date, and its shadow comes from elevation 8 drawn around the
        // white rounded background.
        factory.VStack {
            Text()
                .textFontStyle(FontStyle.SEMI_BOLD)
                .textSize(16)
                .textColor(Colors.get(R.color.grey_80))
                .referenceView(ref::titleView)

            View()
                .background(Colors.get(R.color.divider_color))
                .layout(FILL, 1)
                .layoutMargin(vertical = 16)
                .referenceView(ref::lineView)

            Text(L10n.strings().invoice_details_products())
                .textColor(Colors.lake)
                .textSize(14)
                .textFontStyle(FontStyle.MEDIUM)

            // Stays empty when built; it is wrapped as an adapt view group and stored in the Ref
            // so product rows can be supplied into it later.
            VStack {}
                .adaptViewGroup()
                .reference(ref::productsAdapt)

            // clipToOutline trims the selectable foreground to the 12-radius background shape, so
            // the press feedback keeps the rounded corners.
            HStack(Gravity.center.horizontal) {
                Image(R.drawable.ic_refresh_24)
                    .imageTint(Colors.lake)
                    .layout(WRAP, WRAP)

                Text(L10n.strings().deliveries_last_delivery_repeat())
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textSize(16)
                    .layout(WRAP, WRAP)
                    .layoutMargin(leading = 8)
            }
                .padding(14)
                .background(RoundedRectangle(12) { fill(hex("#E5F1FF")) })
                .foregroundDefaultSelectable()
                .clipToOutline()
                .referenceView(ref::buttonView)
                .layoutMargin(top = 16)
        }
            .padding(16)
            .layoutMargin(top = 16)
            .elevation(8)
            .background(RoundedRectangle(12) { fill(Colors.white) })
    }
}
