/*
 * Sizes the scroll view that the dialog's view-building closure stores, each time the layout
 * callback reports the container's height; that closure must have set the reference first, or
 * every access throws.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quanelio.core.extension.dip
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import java.util.concurrent.atomic.AtomicReference

internal class AdjustPlanDialogCreateViewClosure1x2(
    private val scrollView: AtomicReference<ViewElement<out View, *>?>,
    private val factory: ViewFactory<ViewGroup.LayoutParams>
) : (LinearLayout, Int, Int) -> Unit {

    private fun scrollViewElement(): ViewElement<out View, *> =
        scrollView.get() ?: throw UninitializedPropertyAccessException("scrollView")

    override operator fun invoke(layout: LinearLayout, width: Int, height: Int) {
        // Caps the scroll view at the space left for it, wrapping when it is shorter than that
        val available = height - 56.dip - 16.dip * 2
        // At density 1 and height 800, available is 712: a 500 px scroll view wraps, a 900 px one
        // is capped at 712.
        val scrollHeight = if (scrollViewElement().view.height < available) {
            factory.WRAP
        } else available

        val params = scrollViewElement().view.layoutParams
        // Skipping equal heights avoids a fresh layout request on every callback; the change is
        // posted so it runs after the current layout pass.
        if (params.height != scrollHeight) {
            scrollViewElement().view.post {
                params.height = scrollHeight
                scrollViewElement().view.requestLayout()
            }
        }
    }
}
