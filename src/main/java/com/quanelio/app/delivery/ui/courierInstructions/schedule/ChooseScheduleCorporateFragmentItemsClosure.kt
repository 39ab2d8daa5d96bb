/*
 * Click callback for entry items: it passes the tapped EntryItem straight to the fragment's
 * onEntryItemClick and adds no logic of its own.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

internal class ChooseScheduleCorporateFragmentItemsClosure(
    private val fragment: ChooseScheduleCorporateFragment
) : (ChooseScheduleCorporateFragment.EntryItem) -> Unit {
    override fun invoke(entryItem: ChooseScheduleCorporateFragment.EntryItem) {
        fragment.onEntryItemClick(entryItem)
    }
}
