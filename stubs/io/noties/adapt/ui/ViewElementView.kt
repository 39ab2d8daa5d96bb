// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.noties.adapt.ui.shape.Shape
import kotlin.reflect.KMutableProperty0

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.padding(all: Int): ViewElement<V, LP> =
    padding(all, all, all, all)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.padding(
    horizontal: Int? = null,
    vertical: Int? = null
): ViewElement<V, LP> = padding(horizontal, vertical, horizontal, vertical)

/** Sets the given paddings (dp), keeping the others. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.padding(
    leading: Int? = null,
    top: Int? = null,
    trailing: Int? = null,
    bottom: Int? = null
): ViewElement<V, LP> = onView {
    it.setPaddingRelative(
        leading?.let(::dip) ?: it.paddingStart,
        top?.let(::dip) ?: it.paddingTop,
        trailing?.let(::dip) ?: it.paddingEnd,
        bottom?.let(::dip) ?: it.paddingBottom
    )
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.background(color: Int): ViewElement<V, LP> =
    background(ColorDrawable(color))

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.background(drawable: Drawable?): ViewElement<V, LP> =
    onView { it.background = drawable }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.background(shape: Shape?): ViewElement<V, LP> =
    onView { it.background = shape?.newDrawable() }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.foreground(drawable: Drawable?): ViewElement<V, LP> =
    onView { it.foreground = drawable }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.foreground(shape: Shape?): ViewElement<V, LP> =
    onView { it.foreground = shape?.newDrawable() }

private fun selectableItemBackground(view: View): Drawable? {
    val value = TypedValue()
    view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return if (value.resourceId != 0) view.context.getDrawable(value.resourceId) else null
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.backgroundDefaultSelectable(): ViewElement<V, LP> =
    onView { it.background = selectableItemBackground(it) }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.foregroundDefaultSelectable(): ViewElement<V, LP> =
    onView { it.foreground = selectableItemBackground(it) }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.onClick(action: (() -> Unit)? = null): ViewElement<V, LP> =
    onView { view -> view.setOnClickListener(action?.let { { _: View -> it() } }) }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.visible(visible: Boolean = true): ViewElement<V, LP> =
    onView { it.visibility = if (visible) View.VISIBLE else View.GONE }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.enabled(enabled: Boolean = true): ViewElement<V, LP> =
    onView { it.isEnabled = enabled }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.activated(activated: Boolean = true): ViewElement<V, LP> =
    onView { it.isActivated = activated }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.focusable(focusable: Boolean = true): ViewElement<V, LP> =
    onView { it.isFocusable = focusable }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.id(id: Int): ViewElement<V, LP> =
    onView { it.id = id }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.tag(tag: Any?): ViewElement<V, LP> =
    onView { it.tag = tag }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.alpha(alpha: Float): ViewElement<V, LP> =
    onView { it.alpha = alpha }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.elevation(elevation: Int): ViewElement<V, LP> =
    onView { it.elevation = dip(elevation).toFloat() }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.translation(
    x: Int? = null,
    y: Int? = null
): ViewElement<V, LP> = onView {
    x?.let { v -> it.translationX = dip(v).toFloat() }
    y?.let { v -> it.translationY = dip(v).toFloat() }
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.clipToOutline(clip: Boolean = true): ViewElement<V, LP> =
    onView { it.clipToOutline = clip }

/** Lets the view (and its children) draw outside its bounds and padding. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.noClip(): ViewElement<V, LP> = onView {
    (it as? ViewGroup)?.apply {
        clipChildren = false
        clipToPadding = false
    }
}

fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.clipChildren(clip: Boolean = true): ViewElement<V, LP> =
    onView { it.clipChildren = clip }

fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.clipToPadding(clip: Boolean = true): ViewElement<V, LP> =
    onView { it.clipToPadding = clip }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.minimumSize(
    width: Int? = null,
    height: Int? = null
): ViewElement<V, LP> = onView {
    width?.let { v -> it.minimumWidth = dip(v) }
    height?.let { v -> it.minimumHeight = dip(v) }
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.overScrollMode(mode: Int): ViewElement<V, LP> =
    onView { it.overScrollMode = mode }

/** [callback] receives the view and its new scroll x and y. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.onViewScrollChanged(
    callback: (V, Int, Int) -> Unit
): ViewElement<V, LP> = onView { view ->
    view.setOnScrollChangeListener { _, x, y, _, _ -> callback(view, x, y) }
}

/** [callback] receives the view once, on its first pre-draw. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.onViewPreDraw(
    callback: (V) -> Unit
): ViewElement<V, LP> = onView { view ->
    view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            callback(view)
            return true
        }
    })
}

/** [callback] receives the view and its width and height after each layout. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.onViewLayout(
    callback: (V, Int, Int) -> Unit
): ViewElement<V, LP> = onView { view ->
    view.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        callback(view, right - left, bottom - top)
    }
}

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.referenceView(
    property: KMutableProperty0<in V>
): ViewElement<V, LP> = onView { property.set(it) }

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.reference(
    property: KMutableProperty0<in V>
): ViewElement<V, LP> = referenceView(property)

fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.referenceElement(
    property: KMutableProperty0<in ViewElement<V, LP>>
): ViewElement<V, LP> = also { property.set(it) }
