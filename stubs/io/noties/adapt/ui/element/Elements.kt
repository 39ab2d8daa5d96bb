// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.element

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.util.Gravity

/** An element of any view, added to this factory. */
fun <V : View, LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Element(
    provider: (Context) -> V
): ViewElement<V, LP> = ViewElement<V, LP>(provider).also { add(it) }

/** A view group element: [defaults] configures the view, [children] are added to it. */
fun <V : ViewGroup, LP : ViewGroup.LayoutParams, CLP : ViewGroup.LayoutParams> ViewFactory<out LP>.ElementGroup(
    provider: (Context) -> V,
    defaults: (V) -> Unit,
    children: ViewFactory<CLP>.() -> Unit
): ViewElement<V, LP> = Element { context ->
    provider(context).also {
        defaults(it)
        ViewFactory.addChildren(it, children)
    }
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.VStack(
    children: ViewFactory<LinearLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> = VStack(Gravity.center.top, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.VStack(
    gravity: Gravity,
    children: ViewFactory<LinearLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> = ElementGroup(ElementViewFactory.VStack, {
    it.orientation = LinearLayout.VERTICAL
    it.gravity = gravity.value
}, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.HStack(
    children: ViewFactory<LinearLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> = HStack(Gravity.center.leading, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.HStack(
    gravity: Gravity,
    children: ViewFactory<LinearLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> = ElementGroup(ElementViewFactory.HStack, {
    it.orientation = LinearLayout.HORIZONTAL
    it.gravity = gravity.value
}, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.ZStack(
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<FrameLayout, LP> = ElementGroup(ElementViewFactory.ZStack, {}, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.VScroll(
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<ScrollView, LP> = ElementGroup(ElementViewFactory.VScroll, {}, children)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Text(
    text: CharSequence? = null
): ViewElement<TextView, LP> = Element { context ->
    ElementViewFactory.Text(context).also { it.text = text }
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Image(
    drawable: Drawable? = null,
    scaleType: ImageView.ScaleType? = null
): ViewElement<ImageView, LP> = Element { context ->
    ElementViewFactory.Image(context).also { view ->
        view.setImageDrawable(drawable)
        scaleType?.let { view.scaleType = it }
    }
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Image(
    res: Int,
    scaleType: ImageView.ScaleType? = null
): ViewElement<ImageView, LP> = Element { context ->
    ElementViewFactory.Image(context).also { view ->
        view.setImageResource(res)
        scaleType?.let { view.scaleType = it }
    }
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Image(
    scaleType: ImageView.ScaleType
): ViewElement<ImageView, LP> = Image(null as Drawable?, scaleType)

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.View(): ViewElement<View, LP> =
    Element(ElementViewFactory.View)

/** Empty view taking [weight] of the free space of a stack. */
fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Spacer(
    weight: Number = 1
): ViewElement<View, LP> = Element(ElementViewFactory.View).onLayoutParams {
    it.width = 0
    it.height = 0
    (it as? LinearLayout.LayoutParams)?.weight = weight.toFloat()
}
