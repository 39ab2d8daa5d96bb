/*
 * Builds one couriers row with the adapt UI DSL. The row is a vertical stack with a title text
 * above a rounded card, and the card holds one or two courier images, a label and a tinted
 * chevron. Each view is stored into a field of the given Ref through referenceView, so code
 * holding that Ref can reach the views after they are built. The number of image views depends on
 * how many images the first courier has when invoke runs.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import android.widget.ImageView

import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * Implements a function type over a FrameLayout-parented view factory, so an instance can be
 * passed wherever such a building block is expected. The item is read only while invoke builds the
 * views.
 */
internal class CourierInstructionsListFragmentCouriersItemBodyClosure(
    private val ref: CourierInstructionsListFragment.CouriersItem.Ref,
    private val item: CourierInstructionsListFragment.CouriersItem
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {
    override fun invoke(zStack: ViewFactory<out FrameLayout.LayoutParams>) {
        zStack.VStack {
            // A height of 0 with weight 1.0 makes the title take the leftover vertical space of
            // the stack, not its own measured height.
            Text()
                .referenceView(ref::titleTextView)
                .layout(FILL, 0, 1.0F)
                .textSize(20)
                .textFontStyle(FontStyle.MEDIUM)
                .textColor(Colors.ocean)
                .padding(16, 16)

            // The card row. The modifiers after this block store it as cellItem, give it a rounded
            // fill with radius 12 and padding 16, and set margins of 16 at the sides and 8 above
            // and below.
            HStack {
                // The safe calls make an empty courier list or null images compare as null, which
                // is not 2, so those cases and any other count fall to the single-image branch.
                if (item.info.couriers.firstOrNull()?.images?.size == 2) {
                    // Two courier images, both hidden at first; the second one overlaps the first
                    Image()
                        .referenceView(ref::secondImageView)
                        .layout(32, 32)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .linearLayoutGravity(Gravity.center)
                        .layoutMargin(24, 0, 12, 0)
                        .visible(false)

                    // This view is added after secondImageView, so it draws on top. The earlier
                    // view uses 24+32+12=68 units, so a leading margin of -66 starts this one at
                    // 2, and it spans 2..34 over the 24..56 of the earlier view.
                    Image()
                        .referenceView(ref::imageView)
                        .layout(32, 32)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .linearLayoutGravity(Gravity.center)
                        .layoutMargin(-66, 0, 24, 0)
                        .visible(false)
                } else {
                    // With one image there are no margins and the view stays visible, unlike the
                    // two-image case.
                    Image()
                        .referenceView(ref::imageView)
                        .layout(32, 32)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .linearLayoutGravity(Gravity.center)
                }

                // Weight 1.0 lets the label take the free width of the row, which pushes the
                // chevron to the end.
                Text()
                    .referenceView(ref::textView)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textSize(16)
                    .textColor(Colors.ocean)
                    .linearLayoutGravity(Gravity.center)
                    .layoutWeight(1.0F)
                    .padding(leading = 8)

                Spacer()

                Image(R.drawable.ic_chevron_right_24dp_white)
                    .imageTint(Colors.concrete)
                    .layout(24, 24)
                    .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .linearLayoutGravity(Gravity.center)
            }
                .referenceView(ref::cellItem)
                .background(RoundedRectangle(12) { fill(Colors.oceanBackground) })
                .padding(16)
                .layoutMargin(16, 8, 16, 8)
        }
    }
}
