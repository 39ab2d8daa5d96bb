// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.util

import android.view.Gravity as AndroidGravity

/**
 * Gravity built by chaining: `Gravity.center.leading`, `Gravity.top.trailing`, ... Each step sets
 * one axis; `center` centres the axes not set yet. [value] is the android.view.Gravity value.
 */
class Gravity private constructor(
    private val h: Int,
    private val v: Int
) {

    val value: Int get() = h or v

    val top: Gravity get() = Gravity(h, AndroidGravity.TOP)
    val bottom: Gravity get() = Gravity(h, AndroidGravity.BOTTOM)
    val leading: Gravity get() = Gravity(AndroidGravity.START, v)
    val trailing: Gravity get() = Gravity(AndroidGravity.END, v)

    val center: Gravity
        get() = Gravity(
            if (h == 0) AndroidGravity.CENTER_HORIZONTAL else h,
            if (v == 0) AndroidGravity.CENTER_VERTICAL else v
        )

    /** Centred vertically only. */
    val vertical: Gravity
        get() = Gravity(if (h == AndroidGravity.CENTER_HORIZONTAL) 0 else h, AndroidGravity.CENTER_VERTICAL)

    /** Centred horizontally only. */
    val horizontal: Gravity
        get() = Gravity(AndroidGravity.CENTER_HORIZONTAL, if (v == AndroidGravity.CENTER_VERTICAL) 0 else v)

    internal val horizontalValue: Int get() = h
    internal val verticalValue: Int get() = v

    override fun equals(other: Any?): Boolean = other is Gravity && other.value == value

    override fun hashCode(): Int = value

    companion object {
        private val none = Gravity(0, 0)
        val top: Gravity get() = none.top
        val bottom: Gravity get() = none.bottom
        val leading: Gravity get() = none.leading
        val trailing: Gravity get() = none.trailing
        val center: Gravity get() = none.center
    }
}
