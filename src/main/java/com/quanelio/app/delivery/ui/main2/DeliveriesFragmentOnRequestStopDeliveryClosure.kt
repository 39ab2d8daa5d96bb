/*
 * Turns a host activity into the intent that opens the stop-delivery screen, with the
 * pending-invoices flag captured when the closure was built.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity

internal class DeliveriesFragmentOnRequestStopDeliveryClosure(val hasPendingInvoices: Boolean) : (FragmentActivity) -> Intent {
    override fun invoke(it: FragmentActivity): Intent {
        return StopDeliveryActivity.makeIntent(it, hasPendingInvoices)
    }

}
