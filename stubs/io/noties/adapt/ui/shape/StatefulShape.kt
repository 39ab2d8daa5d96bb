// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * A shape per view state (first matching state wins, [default] last), as a StateListDrawable.
 * Each state can be set as a property or with its setter function.
 */
class StatefulShape {

    private val entries = LinkedHashMap<List<Int>, Shape>()

    private fun get(state: Int): Shape? = entries[listOf(state)]

    private fun put(state: List<Int>, shape: Shape?) {
        if (shape == null) entries.remove(state) else entries[state] = shape
    }

    @set:JvmName("pressed")
    var pressed: Shape?
        get() = get(android.R.attr.state_pressed)
        set(value) = put(listOf(android.R.attr.state_pressed), value)

    @set:JvmName("focused")
    var focused: Shape?
        get() = get(android.R.attr.state_focused)
        set(value) = put(listOf(android.R.attr.state_focused), value)

    @set:JvmName("selected")
    var selected: Shape?
        get() = get(android.R.attr.state_selected)
        set(value) = put(listOf(android.R.attr.state_selected), value)

    @set:JvmName("activated")
    var activated: Shape?
        get() = get(android.R.attr.state_activated)
        set(value) = put(listOf(android.R.attr.state_activated), value)

    @set:JvmName("enabled")
    var enabled: Shape?
        get() = get(android.R.attr.state_enabled)
        set(value) = put(listOf(android.R.attr.state_enabled), value)

    @set:JvmName("default")
    var default: Shape? = null

    fun setPressed(shape: Shape) { pressed = shape }
    fun setFocused(shape: Shape) { focused = shape }
    fun setSelected(shape: Shape) { selected = shape }
    fun setEnabled(shape: Shape) { enabled = shape }
    fun setActivated(shape: Shape) { activated = shape }
    fun setDefault(shape: Shape) { default = shape }

    /** The shape for views having all of [states]. */
    fun set(states: IntArray, shape: Shape) = put(states.toList(), shape)

    fun drawable(): Drawable = StateListDrawable().also { drawable ->
        entries.forEach { (states, shape) -> drawable.addState(states.toIntArray(), shape.newDrawable()) }
        default?.let { drawable.addState(IntArray(0), it.newDrawable()) }
    }

    companion object {
        fun drawable(block: StatefulShape.() -> Unit): Drawable = StatefulShape().apply(block).drawable()
    }
}
