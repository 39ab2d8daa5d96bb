/*
 * Builds a list row for a group of unchanged products: a semi-bold title above a rounded panel
 * with one row per product, showing its image, title and description. All views are built in body
 * from noChange. bind only reads hasChanges, using it to show or hide the whole row. The item id
 * passed to the base class is fixed at 0L.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.delivery.NoChange
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * hasChanges is a var read only in bind, so it can be flipped after construction and the item
 * rebound to show or hide the row without rebuilding its views.
 */
class ScheduledDeliveryNoChangeItem(
    val noChange: NoChange,
    var hasChanges: Boolean = false
) : ElementItemNoRef(0L) {
    override fun bind(holder: ElementItem.Holder<Unit>) {
        // GONE also frees the row's space in the list, unlike INVISIBLE, which would leave a blank
        // gap the size of the content.
        holder.itemView().visibility = if (hasChanges) View.GONE else View.VISIBLE
    }
    override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
        VStack {
            Text(noChange.title)
                .textSize(16)
                .textColor(Colors.lake)
                .textFontStyle(FontStyle.SEMI_BOLD)

            VStack {
                // One padded row is created per product while body runs, so an empty products list
                // leaves only the empty rounded panel under the title; bind never touches these
                // rows.
                for (product in noChange.products) {
                    HStack {
                        Image()
                            .layout(50, 50)
                            .onView {
                                // Each product's image is loaded through the app's image loader
                                // into this 50 by 50 view, with a placeholder built from the
                                // view's context.
                                App.component().imageLoader()
                                    .load(product.image)
                                    .placeholder(Placeholders.product(it.context))
                                    .into(it)
                            }

                        VStack {
                            Text(product.title)
                                .textSize(16)
                                .textColor(Colors.grey_80)

                            // textHideIfEmpty hides this view when the description is empty, so
                            // the row shows only the product title.
                            Text(product.description)
                                .textSize(14)
                                .textColor(Colors.concrete)
                                .textHideIfEmpty()
                                .layoutMargin(top = 2)
                        }.layoutMargin(leading = 12)
                    }.padding(8)
                }
            }.background(RoundedRectangle(8).fill(Colors.oceanBackground))
                .layoutMargin(top = 8)

        }.padding(horizontal = 16, vertical = 8)
    }
}
