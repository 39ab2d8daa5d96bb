/*
 * Adds the empty bottles screen's children to a vertical stack in order: a titled app bar, a
 * divider, a progress bar and a full-size scroll area. Two helper closures finish the work: one
 * gets the progress element through referenceView, and the other builds the scroll content from
 * both constructor arguments.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarSimple
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.referenceView

internal class EmptyBottlesFragmentOnCreateViewClosure1x1(
    private val fragment: EmptyBottlesFragment,
    private val ref: EmptyBottlesFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vstack: ViewFactory<out LinearLayout.LayoutParams>) {
        vstack.apply {
            val s = L10n.strings().empty_bottles()
            AppBarSimple(s)
            AppBarDivider()
            AppBarProgress()
                .referenceView(EmptyBottlesFragmentOnCreateViewClosure1x1x1(fragment))
            // Turning on viewport filling lets short scroll content still stretch to the full
            // visible height.
            VScroll(EmptyBottlesFragmentOnCreateViewClosure1x1x2(ref, fragment))
                .layout(FILL, FILL)
                .scrollFillViewPort()
        }
    }
}
