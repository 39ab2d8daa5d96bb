/*
 * Builds a fixed list of five DeliveriesTrialActionItem rows for this preview layout, all sharing
 * one click handler that does nothing. The first four set isUrgent to false and isDisabled to
 * true. Only the last row sets isUrgent to true and isDisabled to false, so both flag combinations
 * appear in one list.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import com.quanelio.R
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __PreviewDeliveriesTrialActionItem(
	context: Context,
	attrs: AttributeSet
): AdaptPreviewLayout(context, attrs) {

	override fun items(): List<Item<*>> {
		// A single empty lambda of type () -> Unit is reused by every item, so tapping any row has
		// no effect.
		val action = { }

		// The third and fourth rows pass description = null, so the list also shows rows without
		// description text.
		return listOf(
			DeliveriesTrialActionItem(
				icon = R.drawable.ic_calendar,
				title = "Modificar fecha y hora",
				description = "Si no vas a poder estar, elige tu fecha de instalación",
				isUrgent = false,
				enable = true,
				isDisabled = true,
				onClick = action,
			),
			DeliveriesTrialActionItem(
				icon = R.drawable.ic_local_shipping_24dp_white,
				title = "Sigue a tu instalador",
				description = "Está cerca de tu dirección",
				isUrgent = false,
				enable = true,
				isDisabled = true,
				onClick = action,
			),
			DeliveriesTrialActionItem(
				icon = R.drawable.ic_today_24,
				title = "Solicita nueva fecha de instalación",
				description = null,
				isUrgent = false,
				enable = true,
				isDisabled = true,
				onClick = action,
			),
			DeliveriesTrialActionItem(
				icon = R.drawable.ic_call_receive_24dp_white,
				title = "Contactar con un asesor",
				description = null,
				isUrgent = false,
				enable = true,
				isDisabled = true,
				onClick = action,
			),
			DeliveriesTrialActionItem(
				icon = R.drawable.ic_urgent_delivery,
				title = "¿Te has quedado sin agua?",
				description = null,
				isUrgent = true,
				enable = true,
				isDisabled = false,
				onClick = action,
			),
		).withPreviewIds()
	}
}
