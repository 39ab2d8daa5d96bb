/*
 * Passes any received Throwable straight to the app component's API error handler.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import com.quanelio.App

internal object ChooseScheduleCorporateFragmentSendSchedulesClosure4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.component().apiErrorHandler().handle(e)
    }
}
