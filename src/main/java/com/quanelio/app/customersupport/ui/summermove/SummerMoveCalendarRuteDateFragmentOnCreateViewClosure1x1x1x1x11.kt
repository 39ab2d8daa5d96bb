/*
 * Zero-argument function that casts its receiver to the calendar fragment and calls onNext.
 */
package com.quanelio.app.customersupport.ui.summermove


internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x11(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as SummerMoveCalendarRuteDateFragment).onNext()
    }
}
