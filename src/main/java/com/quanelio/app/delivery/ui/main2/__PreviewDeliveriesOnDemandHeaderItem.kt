/*
 * Shows two previews of the on-demand header item with the same title and swapped boolean flags.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __PreviewDeliveriesOnDemandHeaderItem(context: Context, attrs: AttributeSet) : AdaptPreviewLayout(context, attrs) {
  override fun items(): List<Item<*>> {
    // One no-op callback is shared, so neither preview reacts when the callback runs.
    val callback: () -> Unit = {}
    return listOf(
      DeliveriesOnDemandHeaderItem("Solicitar un reparto", false, true, callback),
      DeliveriesOnDemandHeaderItem("Solicitar un reparto", true, false, callback),
    ).withPreviewIds()
  }
}
