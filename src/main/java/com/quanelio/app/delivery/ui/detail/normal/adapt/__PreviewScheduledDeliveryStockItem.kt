/*
 * Previews one ScheduledDeliveryStockItem whose Stock is set to 4 plan units and 2 stock units.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.delivery.Stock
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __PreviewScheduledDeliveryStockItem(
        context: Context, attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        // The trailing empty lambda fills the item's last parameter, a function, so it runs no
        // code in the preview.
        return listOf(ScheduledDeliveryStockItem(stock = Stock().also {
            it.setPlanUnits(4)
            it.setStockUnits(2)
        }) {})
    }
}
