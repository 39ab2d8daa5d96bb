/*
 * Builds a product row in a horizontal stack. It holds a 60 by 60 image, a vertical column with a
 * title and a description, and a price at the end. The image, title, description and price views
 * are each stored in the given Ref, so their content can be set after the row is built.
 */
package com.quanelio.app.coffeex.ui

import android.widget.LinearLayout

import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWrap
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize

internal class CoffeeServiceResumeFragmentProductItemBodyClosure(
    private val ref: CoffeeServiceResumeFragment.ProductItem.Ref
) : Function1<ViewFactory<LinearLayout.LayoutParams>, Unit> {
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        // The fixed 60 by 60 layout size gives every row the same image slot, whatever image is
        // set.
        hStack.Image()
            .layout(60, 60)
            .referenceView(ref::imageView)
        // The column gets width 0 and weight 1 below, so it takes the width that the image and the
        // price leave free.
        hStack.VStack {
            Text()
                .referenceView(ref::titleView)
                .textSize(16)
                .textColor(Colors.grey_90)
            Text()
                .referenceView(ref::descriptionView)
                .textSize(14)
                .textColor(Colors.get(R.color.weak))
        }
            .layout(0, hStack.WRAP, 1F)
            .padding(12)
        // Wrap size keeps the price only as wide as its text, at the row's end.
        hStack.Text()
            .layoutWrap()
            .referenceView(ref::priceView)
            .textSize(16)
            .textColor(Colors.grey_90)
    }
}
