/*
 * Returns an item's changedAmount, as a stateless singleton usable as a (DeliveryProductItem) ->
 * Int function.
 */
package com.quanelio.app.delivery.ui.detail

import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem

internal object ProductSectionDialogSaveChangesClosure3 : (DeliveryProductItem) -> Int {
    override fun invoke(item: DeliveryProductItem): Int = item.changedAmount
}
