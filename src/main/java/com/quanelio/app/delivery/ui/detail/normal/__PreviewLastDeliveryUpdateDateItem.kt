/*
 * Lists two LastDeliveryUpdateDateItem rows, "Today" and "Yesterday", passed through
 * withPreviewIds before the preview layout shows them.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.util.AttributeSet

import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

private class __PreviewLastDeliveryUpdateDateItem(context: Context, attrs: AttributeSet) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> = listOf(
        LastDeliveryUpdateDateItem("Today"),
        LastDeliveryUpdateDateItem("Yesterday")
    ).withPreviewIds()
}
