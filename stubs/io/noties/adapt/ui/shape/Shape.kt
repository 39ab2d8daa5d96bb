// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.shape

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import io.noties.adapt.ui.gradient.Gradient
import io.noties.adapt.ui.util.Gravity
import android.view.Gravity as AndroidGravity
import kotlin.reflect.KMutableProperty0

/**
 * A drawable shape: inside the bounds it takes padding, then its size (placed by gravity), then its
 * translation; it fills and strokes its outline with alpha and draws its children inside itself.
 * Sizes are dp.
 */
abstract class Shape {

    class Fill(val color: Int, val gradient: Gradient?)

    class Stroke(val color: Int, val width: Int, val dashWidth: Int?, val dashGap: Int?)

    var width: Dimension? = null
    var height: Dimension? = null
    var gravity: Gravity? = null
    var translateX: Int? = null
    var translateY: Int? = null
    var paddingLeading: Int? = null
    var paddingTop: Int? = null
    var paddingTrailing: Int? = null
    var paddingBottom: Int? = null
    var alpha: Float? = null
    var fill: Fill? = null
    var stroke: Stroke? = null
    var isHidden: Boolean = false
    val children: MutableList<Shape> = mutableListOf()

    fun size(width: Int? = null, height: Int? = null, gravity: Gravity? = null): Shape = also {
        width?.let { this.width = Dimension.Exact(it) }
        height?.let { this.height = Dimension.Exact(it) }
        gravity?.let { this.gravity = it }
    }

    fun sizeRelative(width: Float? = null, height: Float? = null, gravity: Gravity? = null): Shape = also {
        width?.let { this.width = Dimension.Relative(it) }
        height?.let { this.height = Dimension.Relative(it) }
        gravity?.let { this.gravity = it }
    }

    fun gravity(gravity: Gravity): Shape = also { this.gravity = gravity }

    fun padding(all: Int): Shape = padding(all, all, all, all)

    fun padding(horizontal: Int? = null, vertical: Int? = null): Shape =
        padding(horizontal, vertical, horizontal, vertical)

    fun padding(leading: Int? = null, top: Int? = null, trailing: Int? = null, bottom: Int? = null): Shape = also {
        leading?.let { paddingLeading = it }
        top?.let { paddingTop = it }
        trailing?.let { paddingTrailing = it }
        bottom?.let { paddingBottom = it }
    }

    fun translate(x: Int? = null, y: Int? = null): Shape = also {
        x?.let { translateX = it }
        y?.let { translateY = it }
    }

    fun alpha(alpha: Float): Shape = also { this.alpha = alpha }

    fun fill(color: Int): Shape = also { fill = Fill(color, null) }

    fun fill(gradient: Gradient): Shape = also { fill = Fill(Color.BLACK, gradient) }

    fun stroke(color: Int, width: Int? = null, dashWidth: Int? = null, dashGap: Int? = null): Shape = also {
        stroke = Stroke(color, width ?: 1, dashWidth, dashGap)
    }

    fun hidden(hidden: Boolean = true): Shape = also { isHidden = hidden }

    fun add(shape: Shape): Shape = also { children.add(shape) }

    fun newDrawable(): ShapeDrawable<Unit> = ShapeDrawable(Unit) { this }

    /** The outline of this shape in [rect]. */
    internal abstract fun path(rect: RectF, density: Float): Path

    /** A new shape of the same kind with the values of its own kind (radius, ...). */
    internal abstract fun newShape(): Shape

    internal fun clone(): Shape = newShape().also { copy ->
        copy.width = width
        copy.height = height
        copy.gravity = gravity
        copy.translateX = translateX
        copy.translateY = translateY
        copy.paddingLeading = paddingLeading
        copy.paddingTop = paddingTop
        copy.paddingTrailing = paddingTrailing
        copy.paddingBottom = paddingBottom
        copy.alpha = alpha
        copy.fill = fill
        copy.stroke = stroke
        copy.isHidden = isHidden
        children.forEach { copy.children.add(it.clone()) }
    }

    /** Where this shape draws inside [bounds]. */
    internal fun rect(bounds: RectF, density: Float): RectF {
        val rect = RectF(
            bounds.left + (paddingLeading ?: 0) * density,
            bounds.top + (paddingTop ?: 0) * density,
            bounds.right - (paddingTrailing ?: 0) * density,
            bounds.bottom - (paddingBottom ?: 0) * density
        )
        val g = gravity
        val horizontal = g?.horizontalValue ?: AndroidGravity.START
        val vertical = g?.verticalValue ?: AndroidGravity.TOP
        width?.resolve(rect.width(), density)?.let { w ->
            val left = when (horizontal) {
                AndroidGravity.CENTER_HORIZONTAL -> rect.centerX() - w / 2
                AndroidGravity.END -> rect.right - w
                else -> rect.left
            }
            rect.left = left
            rect.right = left + w
        }
        height?.resolve(rect.height(), density)?.let { h ->
            val top = when (vertical) {
                AndroidGravity.CENTER_VERTICAL -> rect.centerY() - h / 2
                AndroidGravity.BOTTOM -> rect.bottom - h
                else -> rect.top
            }
            rect.top = top
            rect.bottom = top + h
        }
        rect.offset((translateX ?: 0) * density, (translateY ?: 0) * density)
        return rect
    }

    internal open fun draw(canvas: Canvas, bounds: RectF, parentAlpha: Float, density: Float) {
        if (isHidden) return
        val rect = rect(bounds, density)
        val alpha = parentAlpha * (this.alpha ?: 1F)
        fill?.let { fill ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = fill.color
            paint.shader = fill.gradient?.createShader(rect)
            paint.alpha = (Color.alpha(fill.color) * alpha).toInt()
            canvas.drawPath(path(rect, density), paint)
        }
        stroke?.let { stroke ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val width = stroke.width * density
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = width
            paint.color = stroke.color
            paint.alpha = (Color.alpha(stroke.color) * alpha).toInt()
            if (stroke.dashWidth != null) {
                val dash = stroke.dashWidth * density
                paint.pathEffect = DashPathEffect(floatArrayOf(dash, (stroke.dashGap ?: stroke.dashWidth) * density), 0F)
            }
            val inner = RectF(rect).apply { inset(width / 2, width / 2) }
            canvas.drawPath(path(inner, density), paint)
        }
        children.forEach { it.draw(canvas, rect, alpha, density) }
    }

    internal fun outline(outline: Outline, bounds: RectF, density: Float) {
        val path = path(rect(bounds, density), density)
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }

    companion object {
        internal val density: Float get() = Resources.getSystem().displayMetrics.density
    }
}

/** A copy of this shape (with copies of its children), changed by [block]. */
@Suppress("UNCHECKED_CAST")
fun <S : Shape> S.copy(block: S.() -> Unit = {}): S = (clone() as S).apply(block)

fun <S : Shape> S.reference(property: KMutableProperty0<in S>): S = also { property.set(it) }
