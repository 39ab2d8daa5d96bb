/*
 * Builds the text and coffee detail part of a product row inside a LinearLayout. It stores the
 * created title and description views into the given Ref, so EmptyBottlesItem.bind can set their
 * text.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.element.textHideIfEmpty

internal class EmptyBottlesItemBodyClosure1x1(
        private val ref: EmptyBottlesItem.Ref
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {
        factory.Text()
                .textColor(Colors.ocean)
                .textSize(17)
                .layoutMargin(leading = 8)
                .referenceView(ref::titleView)

        // Hidden when bound with empty text, so a product without a description takes no space.
        factory.Text()
                .textColor(Colors.concrete)
                .textSize(15)
                .textHideIfEmpty()
                .referenceView(ref::descriptionView)

        // Shares the Ref's holder, so the row's bind can fill this view with volumes, intensity
        // and family.
        factory.CoffeeVolumeIntensity(ref.coffeeVolumeIntensityHolder)
                .layoutMargin(top = 8)
    }
}
