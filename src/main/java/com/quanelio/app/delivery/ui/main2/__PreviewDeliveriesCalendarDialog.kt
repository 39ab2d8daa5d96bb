/*
 * Shows a preview of the deliveries calendar dialog, with dates relative to today and no past
 * deliveries.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.app.delivery.PastDelivery
import com.quanelio.ui.preview.PreviewLayout
import com.jakewharton.threetenabp.AndroidThreeTen
import org.threeten.bp.LocalDate

private class __PreviewDeliveriesCalendarDialog(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {
  override fun createView(context: Context): View {
    // ThreeTen must be initialized before the LocalDate.now() calls below, since they read the
    // time zone data it loads.
    AndroidThreeTen.init(context)
    val today = LocalDate.now()
    val orderRunDeadline = LocalDate.now().plusDays(3L)

    val pastDeliveries = emptyList<PastDelivery>()
    // The final date is 3 + 28 days ahead, so the range runs from today to today plus 31 days.
    return DeliveriesCalendarDialog(context, today, orderRunDeadline, LocalDate.now().plusDays(3L).plusDays(28L), pastDeliveries, null, null, false) {}
        .createView()
  }
}
