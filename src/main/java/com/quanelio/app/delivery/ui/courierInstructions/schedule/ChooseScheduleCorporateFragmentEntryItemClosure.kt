/*
 * Factory that returns a new EntryItem.Ref on every call, so each entry item gets its own Ref.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

internal object ChooseScheduleCorporateFragmentEntryItemClosure: () -> ChooseScheduleCorporateFragment.EntryItem.Ref {
    override fun invoke(): ChooseScheduleCorporateFragment.EntryItem.Ref = ChooseScheduleCorporateFragment.EntryItem.Ref()
}
