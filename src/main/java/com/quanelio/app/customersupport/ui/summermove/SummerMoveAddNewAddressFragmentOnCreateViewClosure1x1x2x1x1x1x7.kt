/*
 * A callback that does nothing when invoked; one shared instance.
 */
package com.quanelio.app.customersupport.ui.summermove

internal object SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x7 : () -> Unit {
    override fun invoke() {
    }
}
