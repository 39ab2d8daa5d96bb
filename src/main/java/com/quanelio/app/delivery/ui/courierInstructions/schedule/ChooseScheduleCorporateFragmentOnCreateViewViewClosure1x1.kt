/*
 * Builds the schedule screen's column top to bottom in call order: title bar, divider, progress
 * bar, then the scroll area. Both constructor fragments are passed on only to the nested closures.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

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

// Fills the vertical stack with the app bar, its progress indicator and the scrollable content
internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1(
    private val fragment: ChooseScheduleCorporateFragment,
    private val ref: ChooseScheduleCorporateFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        // The title is looked up from L10n on each invocation rather than cached.
        val STR = L10n.strings().time()
        stack.AppBarSimple(STR)
        stack.AppBarDivider()
        // referenceView hands the created progress view to a closure that holds fragment.
        stack.AppBarProgress()
            .referenceView(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x1(fragment))
        // The scroll area fills the remaining space, and scrollFillViewPort stretches short
        // content to the viewport height.
        stack.VScroll(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2(ref, fragment))
            .layout(stack.FILL, stack.FILL)
            .scrollFillViewPort()
    }
}
