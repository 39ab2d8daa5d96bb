/*
 * Builds the VStack that holds the list and binds its Adapt to the dialog's adapt property. Later,
 * setItems in onViewCreated renders rows into this container.
 */
package com.quanelio.app.delivery.ui.detail

import android.widget.FrameLayout
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class ProductSectionDialogCreateViewScrollClosure1x1x2x1(private val dialog: ProductSectionDialog) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        // The bottom padding of 82 equals the height of the listBackground band drawn at the
        // bottom, so the last rows stop above that band.
        val element = factory.VStack { }
                .padding(bottom = 82)
                .background(Rectangle {
                    size(height = 82)
                    fill(Colors.listBackground)
                    gravity(Gravity.bottom)
                })
                .noClip()
        val handler = TransitionChangeHandler.create()
        // List changes are applied through the TransitionChangeHandler. Calling reference on the
        // result of adaptViewGroup stores the created Adapt in dialog.adapt.
        element.adaptViewGroup(handler)
                .reference(dialog::adapt)
    }
}
