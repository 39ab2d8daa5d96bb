/*
 * Shows ScheduledDeliveryCourierNoteItem in three states for the preview: both arguments null
 * under a section title, then after a divider only the second argument set, and then only a long
 * first argument.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet

import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.ListSectionTitleItem
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

private class __PreviewScheduledDeliveryCourierNoteItem(
    context: Context,
    attrs: AttributeSet,
) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        val callback: (ScheduledDeliveryCourierNoteItem) -> Unit = {}
        // The list mixes the title, the divider and the note items; withPreviewIds is applied to
        // the whole list before it is returned.
        return listOf<Item<*>>(
            ListSectionTitleItem("Empty below:"),
            ScheduledDeliveryCourierNoteItem(null, null, callback),
            AdaptDividers.divider(0L),
            ScheduledDeliveryCourierNoteItem(null, "Just placeholder", callback),
            ScheduledDeliveryCourierNoteItem("My note to my dear courier would be to get all the bottles to the door and make then look good", null, callback)
        ).withPreviewIds()
    }
}
