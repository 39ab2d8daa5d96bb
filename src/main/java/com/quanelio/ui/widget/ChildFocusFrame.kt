/*
 * Gives a FrameLayout one callback for focus moves inside it, and adds two builder extensions for
 * the adapt ViewFactory DSL. Each override calls the superclass first, so the listener sees focus
 * already updated. The ChildFocusFrame function creates the view, adds its children through the
 * DSL and registers the element with add. childFocusListener sets the callback once the view
 * exists, through onView.
 */
package com.quanelio.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

/**
 * A FrameLayout that tells a listener which descendant got the focus (`null` when the focus
 * left its descendants).
 */
class ChildFocusFrame(context: Context) : FrameLayout(context) {

    var childFocusListener: ((View?) -> Unit)? = null

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // Passes focused, the view that actually holds focus, rather than child, the direct child
        // that contains it.
        childFocusListener?.invoke(focused)
    }

    override fun clearChildFocus(child: View?) {
        super.clearChildFocus(child)
        childFocusListener?.invoke(null)
    }
}

@Suppress("FunctionName")
fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.ChildFocusFrame(
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<ChildFocusFrame, LP> = ViewElement<ChildFocusFrame, LP> { context ->
    ChildFocusFrame(context).also { ViewFactory.addChildren(it, children) }
}.also { add(it) }

fun <LP : ViewGroup.LayoutParams> ViewElement<ChildFocusFrame, LP>.childFocusListener(
    listener: (View?) -> Unit
): ViewElement<ChildFocusFrame, LP> = onView {
    it.childFocusListener = listener
}
