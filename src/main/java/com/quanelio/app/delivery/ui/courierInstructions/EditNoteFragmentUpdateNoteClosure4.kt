/*
 * Forwards any Throwable it receives to the application component's API error handler and does
 * nothing else.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.App

internal object EditNoteFragmentUpdateNoteClosure4 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        App.component().apiErrorHandler().handle(throwable)
    }
}
