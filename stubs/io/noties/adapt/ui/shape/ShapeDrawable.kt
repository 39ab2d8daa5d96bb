// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.reflect.KMutableProperty0

/** Draws the shape that [block] builds; [ref] keeps references to parts of it for later changes. */
class ShapeDrawable<R>(
    val ref: R,
    block: (R) -> Shape
) : Drawable() {

    val shape: Shape = block(ref)

    private var drawableAlpha = 255

    /** Runs [block] (changes to the shape) and redraws. */
    fun invalidate(block: (R) -> Unit = {}) {
        block(ref)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        shape.draw(canvas, RectF(bounds), drawableAlpha / 255F, Shape.density)
    }

    override fun getOutline(outline: Outline) {
        shape.outline(outline, RectF(bounds), Shape.density)
        outline.alpha = 1F
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = drawableAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

fun <R> ShapeDrawable<R>.reference(property: KMutableProperty0<in ShapeDrawable<R>>): ShapeDrawable<R> =
    also { property.set(it) }
