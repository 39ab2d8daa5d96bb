/*
 * Shows DeliveriesTrialInstalledItem for six date ranges, all measured from one captured today
 * value. A ListSectionHeaderItem labels each case and AdaptDividers.divider separates them. Once
 * the list is built, a pass over it sets the today field on every DeliveriesTrialInstalledItem to
 * that same date. The rows therefore share the reference day that their ranges were built from.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item
import org.threeten.bp.LocalDate

private class __PreviewDeliveriesTrialInstalledItem(
	context: Context,
	attrs: AttributeSet
): AdaptPreviewLayout(context, attrs) {

	override fun createView(context: Context): View =
		super.createView(context).also {
			// Paints the view returned by the base createView white and leaves the rest of it as
			// built.
			it.setBackgroundColor(Colors.white)
		}

	override fun items(): List<Item<*>> {
		// Read only once, so the ranges and the assigned today value agree. For example, "Ongoing"
		// runs from today minus 2 to today plus 5, and "Finished" ends at today minus 5.
		val today = LocalDate.now()
		val items = listOf(

			ListSectionHeaderItem(
				"NOT VISIBLE: no dates"
			),
			DeliveriesTrialInstalledItem(null, null),
			AdaptDividers.divider(0L),

			ListSectionHeaderItem(
				"Not started"
			),
			DeliveriesTrialInstalledItem(
				startDate = today.plusDays(2),
				endDate = today.plusDays(9),
			),
			AdaptDividers.divider(0L),

			ListSectionHeaderItem(
				"Started today"
			),
			DeliveriesTrialInstalledItem(
				startDate = today,
				endDate = today.plusDays(7),
			),
			AdaptDividers.divider(0L),

			ListSectionHeaderItem(
				"Finished today"
			),
			DeliveriesTrialInstalledItem(
				startDate = today.minusDays(7),
				endDate = today,
			),
			AdaptDividers.divider(0L),

			ListSectionHeaderItem(
				"Ongoing"
			),
			DeliveriesTrialInstalledItem(
				startDate = today.minusDays(2),
				endDate = today.plusDays(5),
			),
			AdaptDividers.divider(0L),

			ListSectionHeaderItem(
				"Finished"
			),
			DeliveriesTrialInstalledItem(
				startDate = today.minusDays(15),
				endDate = today.minusDays(5),
			),
		)

		// The type check skips headers and dividers. The field is set on every date row before the
		// list is returned.
		items.forEach {
			if (it is DeliveriesTrialInstalledItem) {
				it.today = today
			}
		}

		return items.withPreviewIds()
	}
}
