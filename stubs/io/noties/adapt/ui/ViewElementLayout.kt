// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.noties.adapt.ui.util.Gravity
import kotlin.reflect.KClass

// Sizes in the DSL are dp; FILL and WRAP (negative) pass as they are
internal fun dip(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5F).toInt()

private fun size(value: Int): Int = if (value > 0) dip(value) else value

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layout(
    width: Int,
    height: Int,
    weight: Float? = null
): ViewElement<V, LP> = onLayoutParams {
    it.width = size(width)
    it.height = size(height)
    if (weight != null && it is LinearLayout.LayoutParams) it.weight = weight
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layoutFill(): ViewElement<V, LP> =
    layout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layoutWrap(): ViewElement<V, LP> =
    layout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layoutMargin(all: Int): ViewElement<V, LP> =
    layoutMargin(all, all, all, all)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layoutMargin(
    horizontal: Int? = null,
    vertical: Int? = null
): ViewElement<V, LP> = layoutMargin(horizontal, vertical, horizontal, vertical)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.layoutMargin(
    leading: Int? = null,
    top: Int? = null,
    trailing: Int? = null,
    bottom: Int? = null
): ViewElement<V, LP> = onLayoutParams {
    val lp = it as? ViewGroup.MarginLayoutParams ?: return@onLayoutParams
    leading?.let { v -> lp.marginStart = dip(v) }
    top?.let { v -> lp.topMargin = dip(v) }
    trailing?.let { v -> lp.marginEnd = dip(v) }
    bottom?.let { v -> lp.bottomMargin = dip(v) }
}

fun <V : View, LP : LinearLayout.LayoutParams> ViewElement<V, LP>.layoutWeight(weight: Float): ViewElement<V, LP> =
    onLayoutParams { it.weight = weight }

fun <V : View, LP : LinearLayout.LayoutParams> ViewElement<V, LP>.linearLayoutGravity(gravity: Gravity): ViewElement<V, LP> =
    onLayoutParams { it.gravity = gravity.value }

fun <V : View, LP : FrameLayout.LayoutParams> ViewElement<V, LP>.frameLayoutGravity(gravity: Gravity): ViewElement<V, LP> =
    onLayoutParams { it.gravity = gravity.value }

/** Runs [block] with this element typed by [type] when its layout params are of that type. */
@Suppress("UNCHECKED_CAST")
fun <V : View, LP : ViewGroup.LayoutParams, T : ViewGroup.LayoutParams> ViewElement<V, LP>.ifCastLayout(
    type: KClass<T>,
    block: (ViewElement<V, T>) -> Unit
): ViewElement<V, LP> = onLayoutParams {
    if (type.java.isInstance(it)) block(this as ViewElement<V, T>)
}

fun <V : View, LP : ViewGroup.LayoutParams, T : ViewGroup.LayoutParams> ViewElement<V, LP>.ifCastLayout(
    type: Class<T>,
    block: (ViewElement<V, T>) -> Unit
): ViewElement<V, LP> = ifCastLayout(type.kotlin, block)
