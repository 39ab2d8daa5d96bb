/*
 * Supplies a callback that accepts a past delivery and does nothing with it.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.app.delivery.PastDelivery

internal object DeliveriesCalendarDialogCompanionTrialClosure: (PastDelivery) -> Unit {
    override fun invoke(delivery: PastDelivery) {
    }
}
