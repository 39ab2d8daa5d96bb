// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.util

import android.content.res.ColorStateList

/**
 * Builds a ColorStateList: a colour per view state, the first matching state wins, [default]
 * (no state) last. Each state can be set as a property or with its setter function.
 */
class ColorStateListBuilder {

    private val entries = LinkedHashMap<Int, Int>()
    private var defaultColor: Int? = null

    @set:JvmName("pressed")
    var pressed: Int?
        get() = entries[android.R.attr.state_pressed]
        set(value) = put(android.R.attr.state_pressed, value)

    @set:JvmName("enabled")
    var enabled: Int?
        get() = entries[android.R.attr.state_enabled]
        set(value) = put(android.R.attr.state_enabled, value)

    @set:JvmName("selected")
    var selected: Int?
        get() = entries[android.R.attr.state_selected]
        set(value) = put(android.R.attr.state_selected, value)

    @set:JvmName("activated")
    var activated: Int?
        get() = entries[android.R.attr.state_activated]
        set(value) = put(android.R.attr.state_activated, value)

    @set:JvmName("default")
    var default: Int?
        get() = defaultColor
        set(value) {
            defaultColor = value
        }

    fun setPressed(color: Int) { pressed = color }
    fun setEnabled(color: Int) { enabled = color }
    fun setSelected(color: Int) { selected = color }
    fun setActivated(color: Int) { activated = color }
    fun setDefault(color: Int) { default = color }

    private fun put(state: Int, color: Int?) {
        if (color == null) entries.remove(state) else entries[state] = color
    }

    fun build(): ColorStateList {
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        entries.forEach { (state, color) ->
            states.add(intArrayOf(state))
            colors.add(color)
        }
        defaultColor?.let {
            states.add(IntArray(0))
            colors.add(it)
        }
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    companion object {
        fun create(block: ColorStateListBuilder.() -> Unit): ColorStateList =
            ColorStateListBuilder().apply(block).build()
    }
}
