/*
 * Returns a new LegendItem Ref holder each time it is invoked.
 */
package com.quanelio.app.delivery.ui.main2

internal object DeliveriesCalendarDialogLegendsItemLegendItemClosure: () -> DeliveriesCalendarDialog.LegendsItem.LegendItem.Ref {
    override fun invoke() = DeliveriesCalendarDialog.LegendsItem.LegendItem.Ref()
}
