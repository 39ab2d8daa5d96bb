/*
 * Calls onNext on the fragment it was given; the cast throws if the receiver is any other type.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x11(private val receiver: Any?) :
    Function0<Unit> {
    override operator fun invoke() {
        (receiver as SummerMoveCalendarFragment).onNext()
    }
}
