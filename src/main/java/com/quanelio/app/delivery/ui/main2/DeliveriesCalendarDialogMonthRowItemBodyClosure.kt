/*
 * Configuration callback for the row layout that applies no settings and leaves the factory's
 * defaults unchanged.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.ViewGroup
import io.noties.adapt.ui.ViewFactory

internal object DeliveriesCalendarDialogMonthRowItemBodyClosure: (ViewFactory<out ViewGroup.LayoutParams>) -> Unit {
    override fun invoke(rowLayout: ViewFactory<out ViewGroup.LayoutParams>) {
    }
}
