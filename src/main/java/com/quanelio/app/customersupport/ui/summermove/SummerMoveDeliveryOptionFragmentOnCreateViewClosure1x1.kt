/*
 * Builds the screen's top level inside a vertical stack: an app bar with a localized title and the
 * fragment's faqAppBarPair as its icon, then a vertical scroll whose content
 * SummerMoveDeliveryOptionScroll builds. Both fragment and ref are passed down unchanged.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layoutFill

internal class SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveDeliveryOptionFragment,
    private val ref: SummerMoveDeliveryOptionFragment,
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(thisVStack: ViewFactory<out LinearLayout.LayoutParams>) {
        thisVStack.apply {
            AppBarSummerMove(title = L10n.strings().summer_move_change_address_screen_title(), icon = fragment.faqAppBarPair )
            // layoutFill makes the scroll take its parent's full size, and scrollFillViewPort lets
            // its content stretch to the viewport when shorter.
            VScroll(SummerMoveDeliveryOptionScroll(ref = ref, fragment = fragment))
                .layoutFill()
                .scrollFillViewPort()
        }
    }
}
