/*
 * Item click callback that hands the tapped SummerMoveOptionItem to the fragment's
 * onSummerOptionItemClick.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x5(
    private val fragment: SummerMoveOptionListFragment
) : (SummerMoveOptionItem) -> Unit {
    override fun invoke(item: SummerMoveOptionItem) {
        fragment.onSummerOptionItemClick(item)
    }
}
