/*
 * Builds the horizontal row of the date header as a function object applied to a
 * LinearLayout-based view factory. The same ref and item are passed on to the nested stack's
 * builder, and the ref alone goes to the icon's reference callback.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * Row of the date header: a weighted content stack followed by a tinted,
 * selectable calendar icon whose view is stored in [DeliveriesNewDesignDateHeaderItem.Ref].
 */
internal class DeliveriesNewDesignDateHeaderItemBodyClosure(
    private val ref: DeliveriesNewDesignDateHeaderItem.Ref,
    private val item: DeliveriesNewDesignDateHeaderItem
) : Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {
    override fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // Width 0 with weight 1 gives the stack all the row width left after the fixed 48-wide
        // icon, so the icon stays at the end.
        hStack.VStack(children = DeliveriesNewDesignDateHeaderItemBodyClosure1x1(ref, item))
            .layout(0, hStack.WRAP, weight = 1f)
        // Declaration order sets child order, so the icon comes after the stack. Padding 8 inside
        // the 48 box leaves 32 for the image, and clipToOutline clips the selectable foreground to
        // the rounded background.
        hStack.Image(R.drawable.ic_calendar_month_24).layout(48, 48)
            .background(RoundedRectangle(8, DeliveriesNewDesignDateHeaderItemBodyClosure1x2))
            .imageTint(Colors.lake)
            .foregroundDefaultSelectable()
            .clipToOutline()
            .layoutMargin(leading = 8)
            .padding(8)
            .referenceView(DeliveriesNewDesignDateHeaderItemBodyClosure1x3(ref))
    }
}
