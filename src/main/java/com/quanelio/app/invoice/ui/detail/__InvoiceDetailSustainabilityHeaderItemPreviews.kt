/*
 * Preview layout showing one sustainability header item for each of two sample title strings, in
 * list order.
 */
package com.quanelio.app.invoice.ui.detail

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __InvoiceDetailSustainabilityHeaderItemPreviews(
    context: Context,
    attrs: AttributeSet?,
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        val i = listOf("Productos", "Envases")
        // Each string is passed straight to the header item's constructor.
        return i.map(::InvoiceDetailSustainabilityHeaderItem)
    }
}
