/*
 * Builds the body of a delivery product item into a LinearLayout through the given view factory: a
 * 64 by 64 image, a vertical column with two texts and the coffee volume and intensity view, then
 * a trailing container. The image and both texts are passed with the shared ref to their
 * referenceView callbacks, and the container's AdaptView is stored in ref.count.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptView
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize

internal class DeliveryProductItemBodyClosure(private val ref: DeliveryProductItem.Ref) :
    (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(viewFactory: ViewFactory<LinearLayout.LayoutParams>) {
        viewFactory.Image()
            .layout(64, 64)
            .layoutMargin(8)
            .referenceView(DeliveryProductItemBodyClosure1x1(ref))

        viewFactory.VStack {

            Text()
                .textColor(Colors.ocean)
                .textSize(17)
                .referenceView(DeliveryProductItemBodyClosure1x2x1(ref))

            Text()
                .textColor(Colors.concrete)
                .textSize(15)
                .textHideIfEmpty()
                .referenceView(DeliveryProductItemBodyClosure1x2x2(ref))

            CoffeeVolumeIntensity(ref.coffeeVolumeIntensityHolder)
                .layoutMargin(top = 8)
        }
            .layout(0, viewFactory.wrap, 1F)
            .padding(vertical = 8)

        // empty container that hosts the count AdaptView
        viewFactory.ZStack { }
            .layoutMargin(leading = 16)
            .adaptView()
            .reference(ref::count)
    }
}
