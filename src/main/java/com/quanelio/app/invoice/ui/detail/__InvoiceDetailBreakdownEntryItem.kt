/*
 * Preview layout that renders two sample breakdown lines, one with a null subtitle and one with a
 * subtitle, so both cases show.
 */
package com.quanelio.app.invoice.ui.detail

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.invoice.InvoiceDetails
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __InvoiceDetailBreakdownEntryItem(
    context: Context,
    attrs: AttributeSet,
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        val ig = listOf(
            InvoiceDetails.Line("The title", null, "45€"),
            InvoiceDetails.Line("Another one!", "With subs!", "89€"),
        )

        // Each line's list index becomes its item id, giving 0 and 1.
        return ig.mapIndexed { index, line ->
            InvoiceDetailBreakdownEntryItem(index.toLong(), line)
        }
    }
}
