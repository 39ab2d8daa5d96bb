// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable

class Rectangle @JvmOverloads constructor(block: Rectangle.() -> Unit = {}) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply { addRect(rect, Path.Direction.CW) }
    override fun newShape(): Shape = Rectangle()
}

class RoundedRectangle @JvmOverloads constructor(
    var radius: Int,
    block: RoundedRectangle.() -> Unit = {}
) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path =
        Path().apply { addRoundRect(rect, radius * density, radius * density, Path.Direction.CW) }

    override fun newShape(): Shape = RoundedRectangle(radius)
}

/** A rectangle with its own radius (dp) at each corner. */
class Corners @JvmOverloads constructor(
    var leadingTop: Int = 0,
    var topTrailing: Int = 0,
    var trailingBottom: Int = 0,
    var bottomLeading: Int = 0,
    block: Corners.() -> Unit = {}
) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply {
        val radii = floatArrayOf(
            leadingTop * density, leadingTop * density,
            topTrailing * density, topTrailing * density,
            trailingBottom * density, trailingBottom * density,
            bottomLeading * density, bottomLeading * density
        )
        addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun newShape(): Shape = Corners(leadingTop, topTrailing, trailingBottom, bottomLeading)
}

/** A circle centred in its bounds, with the smaller side as diameter. */
class Circle @JvmOverloads constructor(block: Circle.() -> Unit = {}) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path =
        Path().apply { addCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2, Path.Direction.CW) }

    override fun newShape(): Shape = Circle()
}

class Oval @JvmOverloads constructor(block: Oval.() -> Unit = {}) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply { addOval(rect, Path.Direction.CW) }
    override fun newShape(): Shape = Oval()
}

/** A rectangle with fully rounded ends. */
class Capsule @JvmOverloads constructor(block: Capsule.() -> Unit = {}) : Shape() {
    init {
        block()
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply {
        val radius = minOf(rect.width(), rect.height()) / 2
        addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun newShape(): Shape = Capsule()
}

/** A line between two points given relative to the bounds (0..1); it is drawn by its stroke. */
class Line @JvmOverloads constructor(block: Line.() -> Unit = {}) : Shape() {

    private var fromX = 0F
    private var fromY = 0F
    private var toX = 1F
    private var toY = 1F

    init {
        block()
    }

    fun fromRelative(x: Float, y: Float): Line = also {
        fromX = x
        fromY = y
    }

    fun toRelative(x: Float, y: Float): Line = also {
        toX = x
        toY = y
    }

    // the stroke is not inset for a line
    override fun draw(canvas: Canvas, bounds: RectF, parentAlpha: Float, density: Float) {
        if (isHidden) return
        val rect = rect(bounds, density)
        stroke?.let { stroke ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = stroke.width * density
            paint.color = stroke.color
            paint.alpha = (Color.alpha(stroke.color) * parentAlpha * (alpha ?: 1F)).toInt()
            canvas.drawPath(path(rect, density), paint)
        }
        children.forEach { it.draw(canvas, rect, parentAlpha * (alpha ?: 1F), density) }
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply {
        moveTo(rect.left + rect.width() * fromX, rect.top + rect.height() * fromY)
        lineTo(rect.left + rect.width() * toX, rect.top + rect.height() * toY)
    }

    override fun newShape(): Shape = Line().also {
        it.fromX = fromX
        it.fromY = fromY
        it.toX = toX
        it.toY = toY
    }
}

/** A drawable as a shape; its size starts as the drawable's intrinsic size. */
class Asset @JvmOverloads constructor(
    val drawable: Drawable,
    block: Asset.() -> Unit = {}
) : Shape() {

    init {
        val density = density
        if (drawable.intrinsicWidth > 0) width = Dimension.Exact((drawable.intrinsicWidth / density).toInt())
        if (drawable.intrinsicHeight > 0) height = Dimension.Exact((drawable.intrinsicHeight / density).toInt())
        block()
    }

    fun tint(color: Int): Asset = also { drawable.setTint(color) }

    override fun draw(canvas: Canvas, bounds: RectF, parentAlpha: Float, density: Float) {
        if (isHidden) return
        val rect = rect(bounds, density)
        drawable.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        drawable.alpha = (255 * parentAlpha * (alpha ?: 1F)).toInt()
        drawable.draw(canvas)
        children.forEach { it.draw(canvas, rect, parentAlpha * (alpha ?: 1F), density) }
    }

    override fun path(rect: RectF, density: Float): Path = Path().apply { addRect(rect, Path.Direction.CW) }

    override fun newShape(): Shape = Asset(drawable.constantState?.newDrawable()?.mutate() ?: drawable)

    companion object
}

