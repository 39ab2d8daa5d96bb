/*
 * Runnable callback that forwards to the fragment's showFaq, which opens only a present faqUrl.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1x1(
    private val fragment: SummerMoveOptionListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showFaq()
    }
}
