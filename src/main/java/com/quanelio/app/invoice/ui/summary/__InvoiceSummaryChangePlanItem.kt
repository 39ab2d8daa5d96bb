/*
 * Supplies AdaptPreviewLayout with one InvoiceSummaryChangePlanItem whose click lambda is empty,
 * so tapping its button does nothing.
 */
package com.quanelio.app.invoice.ui.summary

import android.content.Context
import android.util.AttributeSet

import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

private class __InvoiceSummaryChangePlanItem(
  context: Context,
  attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

  override fun items(): List<Item<*>> = listOf(
    InvoiceSummaryChangePlanItem {}
  )
}
