/*
 * Returns a new MonthNameItem Ref on every invocation.
 */
package com.quanelio.app.delivery.ui.main2

internal object DeliveriesCalendarDialogMonthNameItemClosure: () -> DeliveriesCalendarDialog.MonthNameItem.Ref {
    override fun invoke() = DeliveriesCalendarDialog.MonthNameItem.Ref()
}
