/*
 * Preview layout rendering a single sustainability item from sample data: two entries, the second
 * with a negative amount, plus a trailing summary string.
 */
package com.quanelio.app.invoice.ui.detail

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.invoice.Sustainability
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __InvoiceDetailSustainabilityItem_Previews(
    context: Context,
    attrs: AttributeSet?,
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        // The sample counts and amounts are plain display strings, and nothing here computes them,
        // so they need not add up.
        return listOf(
            InvoiceDetailSustainabilityItem(
                Sustainability(
                    Sustainability.Entry(3, "2,00€/envase", "6,00€"),
                    Sustainability.Entry(4, "2,00€/envase", "-8,00€"),
                    "0,00€",
                ),
            ),
        )
    }
}
