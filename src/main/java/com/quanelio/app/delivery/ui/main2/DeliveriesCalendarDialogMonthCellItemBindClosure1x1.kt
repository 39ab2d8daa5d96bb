/*
 * Applies a cell's background color to its shape: a color of 0 hides the shape, and any nonzero
 * value shows it filled with that color.
 */
package com.quanelio.app.delivery.ui.main2

internal class DeliveriesCalendarDialogMonthCellItemBindClosure1x1(
        private val withRef: DeliveriesCalendarDialog.MonthCellItem.Ref,
        private val backgroundColor: Int
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        withRef.background.shape.hidden(backgroundColor == 0)
        withRef.background.shape.fill(backgroundColor)
    }
}
