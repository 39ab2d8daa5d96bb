/*
 * Shows DeliveriesContractItem three times on a white background. Each row uses a new Contract
 * filled in place through also, and all rows share a callback that does nothing. The first two
 * rows set hasMultipleContracts to true and differ only in the summer-move and main-contract
 * flags. The third row sets hasMultipleContracts to false.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.app.account.db.Contract
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __PreviewDeliveryContractItem(context: Context, attrs: AttributeSet):
	AdaptPreviewLayout(context, attrs) {

	override fun items(): List<Item<*>> {

		// The callback receives the clicked item, and the body ignores it.
		val onClick: (DeliveriesContractItem) -> Unit = { _ ->
		}

		return listOf(
			DeliveriesContractItem(
				currentContract = Contract().also {
					it.address("C/Ejemplo 1, 2º nashjsdhjfhjsdfhj n")
				},
				hasMultipleContracts = true,
				callback = onClick
			),
			DeliveriesContractItem(
				currentContract = Contract().also {
					it.address("C/Ejemplo 1, 2º nashjsdhjfhjsdfhj n")
					// Both setters are passed 1 and are called only on this second contract.
					it.setIsSummerMoveAddress(1)
					it.setIsMainContract(1)
				},
				hasMultipleContracts = true,
				callback = onClick
			),
			DeliveriesContractItem(
				currentContract = Contract().also {
					it.address("C/Ejemplo 1, 2º nashjsdhjfhjsdfhj n")
				},
				hasMultipleContracts = false,
				callback = onClick
			),
		).withPreviewIds()
	}

	override fun createView(context: Context): View =
		super.createView(context).also {
			it.setBackgroundColor(Colors.white)
		}
}
