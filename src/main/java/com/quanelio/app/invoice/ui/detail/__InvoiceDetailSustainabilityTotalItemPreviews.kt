/*
 * Supplies AdaptPreviewLayout with two InvoiceDetailSustainabilityTotalItem instances, one for
 * each amount string, by passing each string to the item's constructor.
 */
package com.quanelio.app.invoice.ui.detail

import android.content.Context
import android.util.AttributeSet

import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

internal class __InvoiceDetailSustainabilityTotalItemPreviews(
  context: Context,
  attrs: AttributeSet?
) : AdaptPreviewLayout(context, attrs) {

  override fun items(): List<Item<*>> = listOf(
    "123,00€", "1,99€"
  ).map(::InvoiceDetailSustainabilityTotalItem)
}
