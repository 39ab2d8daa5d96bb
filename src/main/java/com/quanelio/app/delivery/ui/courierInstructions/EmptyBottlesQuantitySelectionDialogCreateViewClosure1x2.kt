/*
 * Sizes the dialog's scroll view from the layout height it receives: the allowed height is the
 * layout height minus a 56dp bar and two 16dp margins, or WRAP when the content is already shorter
 * than that. The height is rewritten, and layout requested, only when the computed value differs
 * from the current one. That update is posted to the view's message queue instead of being applied
 * during this call. Every read of scrollView throws if
 * EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1 has not stored the element yet.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quanelio.core.extension.dip
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import java.util.concurrent.atomic.AtomicReference

internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x2(
    private val scrollView: AtomicReference<ViewElement<out View, *>?>,
    private val factory: ViewFactory<out ViewGroup.LayoutParams>
) : (LinearLayout, Int, Int) -> Unit {
    override fun invoke(layout: LinearLayout, width: Int, height: Int) {
        // For example, at density 2 a height of 800 px gives 800 - 112 - 64 = 624 px.
        var dialogHeight = height - 56.dip - 16.dip * 2

        val measured = scrollView.get()
            ?: throw UninitializedPropertyAccessException("lateinit property scrollView has not been initialized")
        // Content fits: let the scroll view wrap it
        if (measured.view.height < dialogHeight) {
            dialogHeight = factory.WRAP
        }

        val current = scrollView.get()
            ?: throw UninitializedPropertyAccessException("lateinit property scrollView has not been initialized")
        val containerParams = current.view.layoutParams
        // When the height already matches, nothing is posted, so repeated calls with the same size
        // do not keep requesting layout.
        if (containerParams.height != dialogHeight) {
            val target = scrollView.get()
                ?: throw UninitializedPropertyAccessException("lateinit property scrollView has not been initialized")
            val newHeight = dialogHeight
            target.view.post {
                // containerParams is the same params object read earlier, so it is changed in
                // place, and requestLayout makes the new height take effect.
                containerParams.height = newHeight
                val element = scrollView.get()
                    ?: throw UninitializedPropertyAccessException("lateinit property scrollView has not been initialized")
                element.view.requestLayout()
            }
        }
    }
}
