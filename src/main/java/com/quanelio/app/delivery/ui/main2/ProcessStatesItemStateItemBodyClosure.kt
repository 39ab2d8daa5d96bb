/*
 * Builds the layout of one state row as a vertical stack of three horizontal rows: a top line, a
 * circular icon with a title, and a side line with a description. Each view and drawable it
 * creates is stored into the supplied ref through reference and referenceView, so other code can
 * reach and restyle it later. The top and middle rows have negative bottom margins of 2 and 1, so
 * each overlaps the row below it, and the middle row's elevation of 2 raises it above its
 * neighbours.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.app.delivery.ui.main2.ProcessStatesItem.StateItem
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

/**
 * Holds the ref it fills and the item whose line drawables it places.
 */
internal class ProcessStatesItemStateItemBodyClosure(
    private val ref: StateItem.Ref,
    private val item: StateItem
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    /**
     * Must run before any code reads the ref's fields, since they are only assigned here.
     */
    override fun invoke(p1: ViewFactory<out LinearLayout.LayoutParams>) {
        with(p1) {
            VStack {
                // view for top line
                HStack {
                    // Width FILL with weight 1 makes the image take all of the row's width, and
                    // the drawable taken from item.lineDrawableTop becomes its background.
                    Image()
                        .layout(
                            width = FILL,
                            height = 14,
                            weight = 1f
                        )
                        .background(
                            drawable = item.lineDrawableTop.reference(ref::topLineDrawable)
                        )
                }
                    .layout(width = FILL, height = WRAP)
                    .layoutMargin(bottom = -2)
                    .referenceView(ref::topLineView)

                // image view in the middle
                HStack {
                    // Padding of 6 on each side of a 32 by 32 image leaves 20 by 20 for the icon,
                    // drawn over the circle background kept in ref.imageBackgroundDrawable.
                    Image(scaleType = ImageView.ScaleType.FIT_CENTER)
                        .layout(
                            width = 32,
                            height = 32,
                        )
                        .linearLayoutGravity(Gravity.center)
                        .padding(6)
                        .background(
                            drawable = Circle()
                                .newDrawable()
                                .reference(ref::imageBackgroundDrawable)
                        )
                        .referenceView(ref::imageView)

                    // A minimum height of 32 with vertical centering keeps the title aligned with
                    // the 32-high icon.
                    Text()
                        .textFontStyle(FontStyle.MEDIUM)
                        .textSize(16)
                        .layoutMargin(horizontal = 16)
                        .textGravity(Gravity.center.vertical)
                        .minimumSize(height = 32)
                        .referenceView(ref::titleView)
                }
                    .layout(width = FILL, height = 32)
                    .layoutMargin(bottom = -1)
                    .elevation(2)

                // text
                HStack {
                    // This column is 32 wide, like the icon, so the 6-wide line centred in it
                    // lines up under the icon's centre.
                    VStack {
                        // Stored under the name linearLayout in the ref, although it is a plain
                        // view showing item.lineDrawable.
                        View()
                            .layout(
                                width = 6,
                                height = 24,
                            )
                            .background(
                                drawable = item.lineDrawable.reference(ref::lineDrawable)
                            )
                            .linearLayoutGravity(Gravity.center.horizontal)
                            .referenceView(ref::linearLayout)
                    }
                        .layout(width = 32, height = FILL)

                    // Because textHideIfEmpty is set, an empty description hides this view and
                    // leaves only the line column.
                    Text()
                        .textHideIfEmpty()
                        .textSize(value = 14)
                        .layoutMargin(horizontal = 16)
                        .textColor(Colors[R.color.grey_60])
                        .referenceView(ref::descriptionView)
                        .layout(width = FILL, height = WRAP)
                }
                    .layout(width = FILL, height = WRAP)
            }
                .layout(width = FILL, height = FILL)
        }
    }
}
