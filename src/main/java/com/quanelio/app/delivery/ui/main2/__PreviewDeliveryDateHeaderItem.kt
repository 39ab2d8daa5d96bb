/*
 * Shows DeliveriesDateHeaderItem in six states with the same title and a shared callback that does
 * nothing. The states vary description, scheduleText, isHistoryVisible, historyDisabled and date.
 * The first three rows use a fixed date. The last three use LocalDate.now().plusDays(2), which is
 * computed each time items runs, so those rows change with the day the preview is shown.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item
import org.threeten.bp.LocalDate

private class __PreviewDeliveryDateHeaderItem(
	context: Context,
	attrs: AttributeSet
): AdaptPreviewLayout(context, attrs) {

	override fun items(): List<Item<*>> {

		// A single no-op lambda is passed as callbacks to every row.
		val onClick = { }

		// Only the first row has a description, and only the last two have scheduleText.
		// isHistoryVisible is true only in the first two rows. The last two rows differ only in
		// historyDisabled, which is true in the final, loader case.
		return listOf(
			// trial with custom status
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.of(2023, 1, 2),
				description = "My custom status",
				scheduleText = null,
				isHistoryVisible = true,
				historyDisabled = false,
				callbacks = onClick,
			),
			// trial date with monthly delivery
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.of(2023, 1, 2),
				description = null,
				scheduleText = null,
				isHistoryVisible = true,
				historyDisabled = false,
				callbacks = onClick,
			),
			// delivery without time
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.of(2023, 1, 2),
				description = null,
				scheduleText = null,
				isHistoryVisible = false,
				historyDisabled = false,
				callbacks = onClick,
			),
			// delivery without time (two days ahead)
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.now().plusDays(2),
				description = null,
				scheduleText = null,
				isHistoryVisible = false,
				historyDisabled = false,
				callbacks = onClick,
			),
			// delivery with time (two days ahead)
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.now().plusDays(2),
				description = null,
				scheduleText = "Entrega de 8:00 a 18:30",
				isHistoryVisible = false,
				historyDisabled = false,
				callbacks = onClick,
			),
			// delivery with time (two days ahead) - loader
			DeliveriesDateHeaderItem(
				title = "Próximo reparto programado",
				date = LocalDate.now().plusDays(2),
				description = null,
				scheduleText = "Entrega de 8:00 a 18:30",
				isHistoryVisible = false,
				historyDisabled = true,
				callbacks = onClick,
			)
		).withPreviewIds()
	}
}
