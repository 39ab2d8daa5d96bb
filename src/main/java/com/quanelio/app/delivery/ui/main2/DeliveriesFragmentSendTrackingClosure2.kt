/*
 * Logs a throwable raised while sending data as an error, and nothing more.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.debug.Debug

internal object DeliveriesFragmentSendTrackingClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Debug.e(e, "An error sending data")
    }
}
