/*
 * Supplies two ScheduledDeliveryCourierItem samples to the preview layout: a false flag with a
 * one-element list, and a true flag with a two-element list.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet

import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

private class __PreviewScheduledDeliveryCourierItem(
    context: Context,
    attrs: AttributeSet,
) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        // Does nothing, since the preview handles no clicks.
        val callbacks: (ScheduledDeliveryCourierItem) -> Unit = {}
        return listOf(
            ScheduledDeliveryCourierItem("Alone Just", false, listOf(""), callbacks),
            ScheduledDeliveryCourierItem("Not Alone", true, listOf("", ""), callbacks)
        ).withPreviewIds()
    }
}
