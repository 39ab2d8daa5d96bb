// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.shape

/** A size of a shape: [Exact] in dp, or [Relative] to the available space (0..1). */
sealed class Dimension {

    abstract fun resolve(available: Float, density: Float): Float

    class Exact(val value: Int) : Dimension() {
        // Int.MAX_VALUE and the like saturate, then the available space limits them
        override fun resolve(available: Float, density: Float): Float = minOf(value * density, available)
    }

    class Relative(val percent: Float) : Dimension() {
        override fun resolve(available: Float, density: Float): Float = available * percent
    }
}
