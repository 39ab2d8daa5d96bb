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
		val action = { }

		return listOf(
			DeliveriesTrialActionItem(
				iconRes = R.drawable.ic_calendar,
				text = "Modificar fecha y hora",
				subtext = "Si no vas a poder estar, elige tu fecha de instalación",
				isAlert = false,
				isMainAction = true,
				isSupplyShortage = true,
				action = action,
			),
			DeliveriesTrialActionItem(
				iconRes = R.drawable.ic_local_shipping_24dp_white,
				text = "Sigue a tu instalador",
				subtext = "Está cerca de tu dirección",
				isAlert = false,
				isMainAction = true,
				isSupplyShortage = true,
				action = action,
			),
			DeliveriesTrialActionItem(
				iconRes = R.drawable.ic_today_24,
				text = "Solicita nueva fecha de instalación",
				subtext = null,
				isAlert = false,
				isMainAction = true,
				isSupplyShortage = true,
				action = action,
			),
			DeliveriesTrialActionItem(
				iconRes = R.drawable.ic_call_receive_24dp_white,
				text = "Contactar con un asesor",
				subtext = null,
				isAlert = false,
				isMainAction = true,
				isSupplyShortage = true,
				action = action,
			),
			DeliveriesTrialActionItem(
				iconRes = R.drawable.ic_urgent_delivery,
				text = "¿Te has quedado sin agua?",
				subtext = null,
				isAlert = true,
				isMainAction = true,
				isSupplyShortage = false,
				action = action,
			),
		).withPreviewIds()
	}
}
