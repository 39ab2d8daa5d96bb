/*
 * Wraps any item and sets its root view to `VISIBLE` or `GONE` after the wrapped item binds. With
 * `GONE`, the hidden row takes up no space.
 */
package com.quanelio.ui.adapt.wrapper

import android.view.View

import io.noties.adapt.Item
import io.noties.adapt.wrapper.ItemWrapper

class VisibilityWrapper(item: Item<*>,
        var visible: Boolean = true
) : ItemWrapper(item) {
    override fun bind(holder: Item.Holder) {
        // The wrapped bind runs first, so the visibility set below always wins.
        super.bind(holder)

        holder.itemView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * This gives a builder that wraps items with a fixed visibility.
         */
        fun create(visible: Boolean = true) = Item.WrapperBuilder { VisibilityWrapper(it, visible) }
    }
}
