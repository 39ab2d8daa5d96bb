/*
 * Renders a single ScheduledDeliveryHeaderItem in a preview layout, built from today's date, a
 * placeholder address and null scheduled delivery info.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.delivery.ScheduledDeliveryInfo
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item
import org.threeten.bp.LocalDate

internal class __PreviewScheduledDeliveryHeaderItem(
        context: Context, attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        // The callback is an empty lambda, so a click does nothing here; this list is returned
        // without withPreviewIds.
        return listOf(
                ScheduledDeliveryHeaderItem(
                        date = LocalDate.now(),
                        address = "address",
                        scheduledDeliveryInfo = null,
                        callback = ScheduledDeliveryInfo.OnClickScheduleDelivery {}
                )
        )
    }
}
