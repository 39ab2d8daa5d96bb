/*
 * Click callback that forwards to onButtonClick, which ignores taps while fetching.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x7(
    private val fragment: SummerMoveOptionListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onButtonClick()
    }
}
