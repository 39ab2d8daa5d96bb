// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory

/**
 * An item whose view is built with the DSL in [body]; [ref] creates, per holder, the object that
 * [body] fills with references (views, elements, adapts) for [bind].
 */
abstract class ElementItem<R>(
    id: Long,
    private val ref: () -> R
) : Item<ElementItem.Holder<R>>(id) {

    abstract fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: R)

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder<R> {
        val reference = ref()
        val view = ViewFactory.createView(parent.context) { body(reference) }
        return Holder(view, reference)
    }

    class Holder<R>(itemView: View, val ref: R) : Item.Holder(itemView) {
        /** The Adapt that an item's bind keeps on its holder. */
        lateinit var adapt: Adapt
    }
}

/** An [ElementItem] without references: [bind] does nothing unless overridden. */
abstract class ElementItemNoRef(id: Long) : ElementItem<Unit>(id, {}) {

    abstract fun ViewFactory<out ViewGroup.LayoutParams>.body()

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Unit) = body()

    override fun bind(holder: Holder<Unit>) = Unit
}
