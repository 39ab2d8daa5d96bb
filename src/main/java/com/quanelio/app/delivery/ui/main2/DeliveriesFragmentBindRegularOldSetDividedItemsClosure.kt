/*
 * Maps each adapt Item to a content divider keyed by that item's id, giving one divider per item.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.ui.adapt.AdaptDividers
import io.noties.adapt.Item

internal object DeliveriesFragmentBindRegularOldSetDividedItemsClosure : (Item<*>) -> Item<*> {
    override fun invoke(item: Item<*>): Item<*> {
        return AdaptDividers.contentDivider(item.id())
    }
}
