/*
 * Creates a new, empty MonthRowItem Ref on each call.
 */
package com.quanelio.app.delivery.ui.main2

internal object DeliveriesCalendarDialogMonthRowItemClosure: () -> DeliveriesCalendarDialog.MonthRowItem.Ref {
    override fun invoke() = DeliveriesCalendarDialog.MonthRowItem.Ref()
}
