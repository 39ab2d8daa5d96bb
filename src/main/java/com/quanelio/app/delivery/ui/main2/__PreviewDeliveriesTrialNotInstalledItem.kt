/*
 * Shows a single DeliveriesTrialNotInstalledItem with fixed Spanish title, subtitle and time-range
 * text on a white background.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __PreviewDeliveriesTrialNotInstalledItem(
	context: Context,
	attrs: AttributeSet
): AdaptPreviewLayout(context, attrs) {

	override fun createView(context: Context): View =
		super.createView(context).also {
			// Paints the view from the base createView white and changes nothing else about it.
			it.setBackgroundColor(Colors.white)
		}


	override fun items(): List<Item<*>> {
		return listOf(
			DeliveriesTrialNotInstalledItem(
				title = "Fecha y hora de instalación",
				subtitle = "martes, 11 de enero",
				text = "12:00 - 14:00",
			)
		).withPreviewIds()
	}
}
