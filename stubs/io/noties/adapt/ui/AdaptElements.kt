// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.view.AdaptView
import io.noties.adapt.viewgroup.AdaptViewGroup
import kotlin.reflect.KMutableProperty0

/**
 * The element [source] (same view, same modifiers) with an adapt [A] created on its view;
 * [callbacks] run with the adapt once it exists.
 */
class AdaptElement<V : View, LP : ViewGroup.LayoutParams, A : Any> internal constructor(
    private val source: ViewElement<V, LP>,
    create: (V) -> A
) : ViewElement<V, LP>(source.provider) {

    private var adapt: A? = null

    val callbacks: MutableList<(A) -> Unit> = mutableListOf()

    init {
        source.onView { view ->
            val adapt = create(view).also { this.adapt = it }
            callbacks.forEach { it(adapt) }
        }
    }

    private fun withAdapt(action: (A) -> Unit): AdaptElement<V, LP, A> = also {
        adapt?.let(action) ?: callbacks.add(action)
    }

    fun reference(property: KMutableProperty0<in A>): AdaptElement<V, LP, A> = withAdapt { property.set(it) }

    internal fun items(items: List<Item<*>>?): AdaptElement<V, LP, A> = withAdapt { (it as Adapt).setItems(items) }

    override val view: V get() = source.view
    override val isInitialized: Boolean get() = source.isInitialized
    override fun init(context: Context): V = source.init(context)
    override fun render() = source.render()
    override fun onView(callback: (V) -> Unit): ViewElement<V, LP> = also { source.onView(callback) }
    override fun onLayoutParams(callback: (LP) -> Unit): ViewElement<V, LP> = also { source.onLayoutParams(callback) }
}

/** Displays items in the children of this view group. */
fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.adaptViewGroup(
    configurator: ((AdaptViewGroup.Configuration) -> Unit)? = null
): AdaptElement<V, LP, AdaptViewGroup> = AdaptElement(this) { view ->
    if (configurator == null) AdaptViewGroup.init(view) else AdaptViewGroup.init(view) { configurator(it) }
}

fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.adaptViewGroup(
    changeHandler: AdaptViewGroup.ChangeHandler
): AdaptElement<V, LP, AdaptViewGroup> = AdaptElement(this) { AdaptViewGroup.init(it, changeHandler) }

fun <V : RecyclerView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.adaptRecyclerView(): AdaptElement<V, LP, AdaptRecyclerView> =
    AdaptElement(this) { AdaptRecyclerView.init(it) }

/** Displays one item in this view group. */
fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.adaptView(): AdaptElement<V, LP, AdaptView> =
    AdaptElement(this) { AdaptView.init(it) }

fun <V : View, LP : ViewGroup.LayoutParams, A : Adapt> AdaptElement<V, LP, A>.setItems(
    items: List<Item<*>>?
): AdaptElement<V, LP, A> = items(items)
