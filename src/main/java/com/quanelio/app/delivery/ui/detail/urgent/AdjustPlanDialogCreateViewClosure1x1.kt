/*
 * Builds the dialog body in a vertical stack: a weighted spacer, an AppBar with rounded top
 * corners, then a white scroll area. The scroll element is stored in the shared scrollView
 * reference for the sizing closure, and the AppBar's divider is captured for the scroll listener
 * to toggle.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import android.view.View
import android.widget.LinearLayout
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.visible
import java.util.concurrent.atomic.AtomicReference

internal class AdjustPlanDialogCreateViewClosure1x1(
    private val scrollView: AtomicReference<ViewElement<out View, *>?>,
    private val dialog: AdjustPlanDialog,
    private val dialogRef: AdjustPlanDialog
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {
        // Zero height with weight 1 makes this spacer absorb whatever height the AppBar and scroll
        // area leave.
        stack.View().layout(stack.FILL, 0, 1F).onView(AdjustPlanDialogCreateViewClosure1x1x1(dialog))

        // Set by the AppBar closure; a scroll event that arrives before that throws.
        val appBarDivider = AtomicReference<ViewElement<View, *>?>(null)
        stack.AppBar(AdjustPlanDialogCreateViewClosure1x1x2(appBarDivider, dialog))
            .background(Corners(24, 24, 0, 0, AdjustPlanDialogCreateViewClosure1x1x3))
            .clipToOutline()

        scrollView.set(
            stack.VScroll {
                VStack(children = AdjustPlanDialogCreateViewClosure1x1x4x1(dialogRef, dialog))
            }.background(Colors.white).onViewScrollChanged { _, _, y ->
                val divider = appBarDivider.get()
                    ?: throw UninitializedPropertyAccessException("appBarDivider")
                // The divider shows only once the content is scrolled down: y = 0 hides it, y = 12
                // shows it.
                divider.visible(y > 0).render()
            }
        )
    }
}
