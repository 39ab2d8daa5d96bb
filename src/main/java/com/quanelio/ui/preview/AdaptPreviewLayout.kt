/*
 * Base for previews of a list of Adapt items: subclasses return them from items(), and the view is
 * a vertical scroll wrapping a vertical stack that an Adapt view group fills with them.
 */
package com.quanelio.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layoutFill

abstract class AdaptPreviewLayout(
    context: Context,
    attrs: AttributeSet?
) : PreviewLayout(context, attrs) {

    abstract fun items(): List<Item<*>>

    /**
     * Called from PreviewLayout's init block, so this runs before any subclass property
     * initializers have run.
     */
    override fun createView(context: Context): View {
        return ViewFactory.createView(context) {
            VScroll {
                VStack {}.adaptViewGroup()
                    // items are set once the adapt view group is created
                    .callbacks.add { it.setItems(items()) }
            }.layoutFill().scrollFillViewPort()
        }
    }
}
