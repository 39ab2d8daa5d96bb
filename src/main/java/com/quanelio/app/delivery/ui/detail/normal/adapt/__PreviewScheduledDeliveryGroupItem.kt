/*
 * Feeds a preview layout sample ScheduledDeliveryGroupItem rows through its items() override.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __PreviewScheduledDeliveryGroupItem(
        context: Context, attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        // The first item passes null as its second argument and the second passes a full string,
        // so both cases render; withPreviewIds runs on the whole list.
        return listOf(
            ScheduledDeliveryGroupItem("AQUA", null),
            ScheduledDeliveryGroupItem("Coffee and supplements", "Productos con coste añadido. El precio viene marcado")
        ).withPreviewIds()
    }
}
