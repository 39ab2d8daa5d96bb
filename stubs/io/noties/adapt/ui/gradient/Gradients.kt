// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.gradient

import android.graphics.RectF
import android.graphics.Shader

/** A shader filling a shape in its bounds. */
interface Gradient {
    fun createShader(bounds: RectF): Shader
}

enum class GradientEdge {
    Top, Bottom, Leading, Trailing;

    internal fun x(bounds: RectF): Float = when (this) {
        Leading -> bounds.left
        Trailing -> bounds.right
        else -> bounds.centerX()
    }

    internal fun y(bounds: RectF): Float = when (this) {
        Top -> bounds.top
        Bottom -> bounds.bottom
        else -> bounds.centerY()
    }
}

/** From [startColor] at the first edge to [endColor] at the second one. */
class LinearGradient(
    val edges: Pair<GradientEdge, GradientEdge>,
    val startColor: Int,
    val endColor: Int
) : Gradient {
    override fun createShader(bounds: RectF): Shader = android.graphics.LinearGradient(
        edges.first.x(bounds), edges.first.y(bounds),
        edges.second.x(bounds), edges.second.y(bounds),
        startColor, endColor, Shader.TileMode.CLAMP
    )
}

/** Colours at positions (0..1) from the centre to the farthest side. */
class RadialGradient(val colors: List<Pair<Int, Float>>) : Gradient {
    override fun createShader(bounds: RectF): Shader = android.graphics.RadialGradient(
        bounds.centerX(), bounds.centerY(),
        maxOf(1F, maxOf(bounds.width(), bounds.height()) / 2),
        colors.map { it.first }.toIntArray(),
        colors.map { it.second }.toFloatArray(),
        Shader.TileMode.CLAMP
    )
}
