/*
 * Builds the body of an empty-bottles row into a LinearLayout view factory. It adds a vertical
 * stack whose content comes from EmptyBottlesItemBodyClosure1x1 with the same ref, then an empty
 * ZStack whose adapted view is stored in ref.count.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptView
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack

internal class EmptyBottlesItemBodyClosure(
    private val ref: EmptyBottlesItem.Ref
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {
        with(viewFactory) {
            // Zero width with weight 1 lets the stack take whatever space the trailing ZStack
            // leaves along the parent's axis.
            VStack(children = EmptyBottlesItemBodyClosure1x1(ref))
                .layout(
                    width = 0,
                    height = WRAP,
                    weight = 1F
                )
                .padding(vertical = 8)
            ZStack { }
                .layoutMargin(leading = 16)
                .adaptView()
                .reference(ref::count)
        }
    }
}
