/*
 * Builds the row view for one ItemList entry inside a rounded card: an icon, a column holding a
 * title and a subtitle, and a trailing chevron. The icon and both texts are created here with no
 * content. Each is handed to a referenceView callback built around ref. Only the chevron gets a
 * fixed drawable. Colours, sizes, fonts and spacing are all set here, so changing the look of a
 * row means editing this block.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * One ref is shared by all three reference callbacks of a single row.
 */
internal class CourierInstructionsListFragmentItemListBodyClosure(
    private val ref: CourierInstructionsListFragment.ItemList.Ref
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
    /**
     * zStack builds FrameLayout children, so the HStack is its only child and takes FrameLayout
     * params.
     */
    override fun invoke(zStack: ViewFactory<FrameLayout.LayoutParams>) {
        // Card styling applied after the content: 12 corner radius filled with oceanBackground, 16
        // padding inside, and margins of 16 on the sides and 8 above and below.
        zStack.HStack {
            // The icon box is 32 by 32, and CENTER_INSIDE shrinks a larger image to fit but never
            // enlarges a smaller one.
            Image()
                    .referenceView(CourierInstructionsListFragmentItemListBodyClosure1x1x1(ref))
                    .layout(32, 32)
                    .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .linearLayoutGravity(Gravity.center)
            // Both texts carry weight 1F, so any extra height in this column is split evenly
            // between them.
            VStack {
                // Title line: semi-bold 16 in ocean, kept 8 away from the icon by leading padding.
                Text()
                        .referenceView(CourierInstructionsListFragmentItemListBodyClosure1x1x2x1(ref))
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textSize(16)
                        .textColor(Colors.ocean)
                        .linearLayoutGravity(Gravity.center)
                        .layoutWeight(1F)
                        .padding(leading = 8)
                // Subtitle line: regular 14 in concrete, with the same 8 leading inset as the
                // title so the two lines align.
                Text()
                        .referenceView(CourierInstructionsListFragmentItemListBodyClosure1x1x2x2(ref))
                        .textFontStyle(FontStyle.REGULAR)
                        .textSize(14)
                        .textColor(Colors.concrete)
                        .linearLayoutGravity(Gravity.center)
                        .layoutWeight(1F)
                        .padding(leading = 8)
            }
            // Spacer sits between the text column and the chevron, keeping the chevron at the
            // trailing end.
            Spacer()
            // The chevron is tinted concrete to match the subtitle colour and sized 24 by 24.
            Image(R.drawable.ic_chevron_right_24dp_white)
                    .imageTint(Colors.concrete)
                    .layout(24, 24)
                    .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .linearLayoutGravity(Gravity.center)
        }
                .background(RoundedRectangle(12) { fill(Colors.oceanBackground) })
                .padding(16)
                .layoutMargin(16, 8, 16, 8)
    }
}
