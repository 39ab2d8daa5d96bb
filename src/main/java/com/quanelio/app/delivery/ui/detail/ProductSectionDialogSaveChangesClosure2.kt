/*
 * Returns the Product held by a DeliveryProductItem, as a stateless singleton usable wherever a
 * (DeliveryProductItem) -> Product is expected.
 */
package com.quanelio.app.delivery.ui.detail

import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem

internal object ProductSectionDialogSaveChangesClosure2 : (DeliveryProductItem) -> Product {
    override fun invoke(item: DeliveryProductItem): Product = item.product
}
