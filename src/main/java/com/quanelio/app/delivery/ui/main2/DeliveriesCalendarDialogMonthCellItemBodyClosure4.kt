/*
 * Property reference to a MonthCellItem Ref's background ShapeDrawable, which the bind step uses
 * to hide or fill the cell's shape.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.ui.shape.ShapeDrawable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogMonthCellItemBodyClosure4(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.MonthCellItem.Ref::class.java,
        "background",
        "getBackground()Lio/noties/adapt/ui/shape/ShapeDrawable;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.MonthCellItem.Ref).background

    /**
     * Type erasure means only the raw ShapeDrawable type is checked at runtime, not its Unit type
     * argument.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.MonthCellItem.Ref).background = value as ShapeDrawable<Unit>
    }
}
