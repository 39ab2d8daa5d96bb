/*
 * Error callback that passes any Throwable to the app-wide API error handler taken from the App
 * component.
 */
package com.quanelio.app.delivery.ui.detail.normal

import com.quanelio.App

internal object CourierInstructionsDialogUpdateNoteClosure4 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        App.component().apiErrorHandler().handle(error)
    }
}
