/*
 * Preview layout showing two subtotal items, one with a positive sample value and one with a
 * negative one.
 */
package com.quanelio.app.invoice.ui.detail

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __InvoiceDetailSustainabilitySubtotalItemPreviews(
    context: Context,
    attrs: AttributeSet?,
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        // In each pair, the first value becomes the item id (1 or 2) and the second becomes the
        // displayed subtotal text.
        return listOf(1L to "8,00€", 2L to "-4567.99€")
            .map { InvoiceDetailSustainabilitySubtotalItem(it.first, it.second) }
    }
}
