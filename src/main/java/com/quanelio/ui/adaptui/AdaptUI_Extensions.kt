/*
 * Extensions for building Adapt UI layouts: two open a typed ViewFactory builder on an existing
 * LinearLayout or FrameLayout, and the rest reshape Item lists for display.
 */
package com.quanelio.ui.adaptui

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quanelio.ui.adapt.AdaptDividers
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.wrapper.IdWrapper

internal fun LinearLayout.addLinearLayout(
    children: ViewFactory<LinearLayout.LayoutParams>.() -> Unit,
) {
    // The builder's children get LinearLayout.LayoutParams, matching this parent.
    ViewFactory.addChildrenGeneric(this, children)
}

internal fun FrameLayout.addFrameLayout(
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit,
) {
    ViewFactory.addChildrenGeneric(this, children)
}

// Puts a separator before every item, then drops the leading one
internal fun Iterable<Item<*>>.divide(
    with: (Item<*>) -> Item<*>,
): List<Item<out Item.Holder>> =
    flatMap { listOf(with(it), it) }.drop(1)


/**
 * For items a, b, c, divide yields a, divider(b.id), b, divider(c.id), c, so each separator is
 * keyed to the item after it; empty input stays empty.
 */
internal fun Iterable<Item<*>>.divideDivider() = divide { AdaptDividers.divider(it.id()) }

internal fun Iterable<Item<*>>.divideContentDivider() = divide { AdaptDividers.contentDivider(it.id()) }

/**
 * Ids are list positions, 0, 1, 2, and so on.
 */
internal fun Iterable<Item<*>>.withPreviewIds() =
    withIndex().map { (i, item) -> item.wrap(IdWrapper.init(i)) }
