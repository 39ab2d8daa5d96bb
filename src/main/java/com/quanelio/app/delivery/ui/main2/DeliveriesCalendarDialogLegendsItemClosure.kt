/*
 * Creates a new, empty LegendsItem Ref on each call.
 */
package com.quanelio.app.delivery.ui.main2

internal object DeliveriesCalendarDialogLegendsItemClosure: () -> DeliveriesCalendarDialog.LegendsItem.Ref {
    override fun invoke() = DeliveriesCalendarDialog.LegendsItem.Ref()
}
