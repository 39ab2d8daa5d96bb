// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.element

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import io.noties.adapt.ui.ViewElement

fun <V : ImageView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.image(res: Int): ViewElement<V, LP> =
    onView { it.setImageResource(res) }

fun <V : ImageView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.imageTint(color: Int): ViewElement<V, LP> =
    onView { it.imageTintList = ColorStateList.valueOf(color) }

fun <V : ImageView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.imageScaleType(scaleType: ImageView.ScaleType): ViewElement<V, LP> =
    onView { it.scaleType = scaleType }

fun <V : ScrollView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.scrollFillViewPort(fill: Boolean = true): ViewElement<V, LP> =
    onView { it.isFillViewport = fill }
