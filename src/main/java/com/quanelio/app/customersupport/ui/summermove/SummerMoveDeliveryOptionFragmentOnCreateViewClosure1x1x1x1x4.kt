/*
 * Callback that runs onNext on the fragment passed to its constructor.
 */
package com.quanelio.app.customersupport.ui.summermove


internal class SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x4(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as SummerMoveDeliveryOptionFragment).onNext()
    }
}
