/*
 * A function object that holds the fragment and calls its onNext each time it is invoked.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x13 (receiver: SummerMoveAvailableDatesFragment): () -> Unit {

    private val fragment: SummerMoveAvailableDatesFragment = receiver

    override fun invoke() {
        fragment.onNext()
    }

}
