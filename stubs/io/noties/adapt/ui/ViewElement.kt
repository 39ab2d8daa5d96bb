// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One view of the DSL: [provider] creates the view; modifiers queue callbacks on the view ([onView])
 * and on its layout params ([onLayoutParams]) that [render] applies. Once rendered, new callbacks
 * apply at once.
 */
open class ViewElement<out V : View, out LP : ViewGroup.LayoutParams>(
    val provider: (Context) -> V
) {

    private var _view: V? = null
    private var rendered = false
    private val viewCallbacks = mutableListOf<(V) -> Unit>()
    private val layoutParamsCallbacks = mutableListOf<(LP) -> Unit>()

    open val view: V
        get() = _view ?: throw IllegalStateException("View is not created yet")

    open val isInitialized: Boolean
        get() = _view != null

    open fun init(context: Context): V = provider(context).also { _view = it }

    open fun onView(callback: (V) -> Unit): ViewElement<V, LP> {
        val view = _view
        if (rendered && view != null) callback(view) else viewCallbacks.add(callback)
        return this
    }

    open fun onLayoutParams(callback: (LP) -> Unit): ViewElement<V, LP> {
        layoutParamsCallbacks.add(callback)
        if (rendered) renderLayoutParams()
        return this
    }

    open fun render() {
        val view = _view ?: return
        renderLayoutParams()
        while (viewCallbacks.isNotEmpty()) {
            val callbacks = viewCallbacks.toList()
            viewCallbacks.clear()
            callbacks.forEach { it(view) }
        }
        rendered = true
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderLayoutParams() {
        val view = _view ?: return
        val lp = view.layoutParams ?: return
        if (layoutParamsCallbacks.isEmpty()) return
        while (layoutParamsCallbacks.isNotEmpty()) {
            val callbacks = layoutParamsCallbacks.toList()
            layoutParamsCallbacks.clear()
            callbacks.forEach { it(lp as LP) }
        }
        view.layoutParams = lp
    }
}
