/*
 * Builds the dialog's app bar into the given factory. The bar holds an empty title with a
 * horizontal margin of 56 and a grey-tinted close icon at the trailing edge that dismisses the
 * dialog. Below it sits a bottom-aligned divider. The divider element is stored in appBarDivider,
 * so code that holds the same reference can reach it.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.view.View
import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.ui.visible
import java.util.concurrent.atomic.AtomicReference

internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x2(
        private val appBarDivider: AtomicReference<ViewElement<View, *>?>,
        private val dialog: EmptyBottlesQuantitySelectionDialog
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<out FrameLayout.LayoutParams>) {
        factory.AppBar {
            AppBarTitle("").layoutMargin(horizontal = 56)

            AppBarIcon(R.drawable.ic_close_24dp_white)
                    .imageTint(Colors.grey_20)
                    .frameLayoutGravity(Gravity.trailing)
                    .onClick { dialog.dismiss() }
        }
        // Divider starts hidden
        appBarDivider.set(factory.AppBarDivider()
                .frameLayoutGravity(Gravity.bottom)
                .visible(false))
    }
}
