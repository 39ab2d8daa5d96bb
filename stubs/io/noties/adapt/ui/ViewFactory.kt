// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Collects the elements declared in a DSL block; the parent view group creates their views
 * (see [addChildren]) with its default layout params, which the modifiers change.
 * [LP] is the layout params type of the parent.
 */
open class ViewFactory<out LP : ViewGroup.LayoutParams> {

    @Suppress("PropertyName")
    val FILL: Int = ViewGroup.LayoutParams.MATCH_PARENT

    @Suppress("PropertyName")
    val WRAP: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    val wrap: Int get() = WRAP

    val elements: MutableList<ViewElement<*, *>> = mutableListOf()

    fun add(element: ViewElement<*, *>) {
        elements.add(element)
    }

    companion object {

        /** Creates the views of [children] and adds them to [viewGroup] with its own layout params. */
        fun <LP : ViewGroup.LayoutParams> addChildren(
            viewGroup: ViewGroup,
            children: ViewFactory<LP>.() -> Unit
        ): ViewGroup {
            val factory = ViewFactory<LP>()
            factory.children()
            for (element in factory.elements) {
                val view = element.init(viewGroup.context)
                // the parent gives its default layout params, the modifiers change them
                viewGroup.addView(view)
                element.render()
            }
            return viewGroup
        }

        fun <LP : ViewGroup.LayoutParams> addChildrenGeneric(
            viewGroup: ViewGroup,
            children: ViewFactory<LP>.() -> Unit
        ): ViewGroup = addChildren(viewGroup, children)

        fun createView(
            context: Context,
            children: ViewFactory<ViewGroup.LayoutParams>.() -> Unit
        ): View {
            val factory = ViewFactory<ViewGroup.LayoutParams>()
            factory.children()
            return createRoot(context, factory)
        }

        fun <R> createView(
            context: Context,
            reference: R,
            children: ViewFactory<ViewGroup.LayoutParams>.(R) -> Unit
        ): View {
            val factory = ViewFactory<ViewGroup.LayoutParams>()
            factory.children(reference)
            return createRoot(context, factory)
        }

        // A single element is the root (as wide as its parent unless a modifier says otherwise);
        // several share a FrameLayout
        private fun createRoot(context: Context, factory: ViewFactory<ViewGroup.LayoutParams>): View {
            if (factory.elements.size != 1) {
                return FrameLayout(context).also { frame ->
                    addChildren<FrameLayout.LayoutParams>(frame) { elements.addAll(factory.elements) }
                }
            }
            val element = factory.elements[0]
            val view = element.init(context)
            view.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            element.render()
            return view
        }
    }
}
