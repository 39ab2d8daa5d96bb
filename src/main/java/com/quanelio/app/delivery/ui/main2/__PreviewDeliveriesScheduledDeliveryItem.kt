/*
 * Shows a preview of a single scheduled-delivery item with sample title and subtitle text and an
 * empty callback.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __PreviewDeliveriesScheduledDeliveryItem(context: Context, attrs: AttributeSet) : AdaptPreviewLayout(context, attrs) {
  override fun items(): List<Item<*>> {
    return listOf(
      DeliveriesScheduledDeliveryItem("Reparto programado", "Selecciona tus productos") {},
    )
  }
}
