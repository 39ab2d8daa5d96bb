/*
 * Previews a ScheduledDeliveryNoChangeItem built from one NoChange value that holds a title and a
 * list of two products.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.delivery.NoChange
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __PreviewScheduledDeliveryNoChangeItem(
        context: Context, attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        // The two products differ only in their second field, a string in one and null in the
        // other, so both forms show; this list skips withPreviewIds.
        return listOf(
            ScheduledDeliveryNoChangeItem(NoChange(
                title = "Si no haces modificaciones recibirás:",
                products = listOf(
                    NoChange.Product("Botella 20 l ", "4 unidades", "https://example.org"),
                    NoChange.Product("Botella 20 l ", null, "https://example.org")
                )))
        )
    }
}
