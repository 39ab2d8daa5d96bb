/*
 * Produces a new, empty MonthCellItem Ref each time it is called.
 */
package com.quanelio.app.delivery.ui.main2

internal object DeliveriesCalendarDialogMonthCellItemClosure: () -> DeliveriesCalendarDialog.MonthCellItem.Ref {
    override fun invoke() = DeliveriesCalendarDialog.MonthCellItem.Ref()
}
