/*
 * Turns one keyed group of contract items into a list section. The group key becomes the header
 * text, the items are sorted by contract address, a compose step is given a factory for content
 * dividers, and a footer divider closes the section. Each startWith call places its item in front,
 * so the section opens with the separator and then the header.
 */
package com.quanelio.app.account.ui.account.contract

import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.IxAdaptDividerCompose
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adapt.ListSectionHeaderSeparatorItem
import com.quanelio.ui.adapt.adaptId

import io.noties.adapt.Item

import ix.GroupedIx
import ix.Ix

internal object ContractSelectorStorePrepareForDisplayClosure3 : (GroupedIx<String, ContractSelectorStore.ContractItem>) -> Iterable<Item<*>> {

    override fun invoke(group: GroupedIx<String, ContractSelectorStore.ContractItem>): Iterable<Item<*>> {
        val section = group.key()
        return Ix.from(group)
            .orderBy { it.contract.address() }
            .compose(IxAdaptDividerCompose.create { AdaptDividers.contentDivider(-it) })
            .endWith(
                AdaptDividers.divider((-"$section-footer-divider".adaptId()))
            )
            .startWith(
                ListSectionHeaderItem(section)
            )
            .startWith(
                ListSectionHeaderSeparatorItem(-section.adaptId()) as Item<*>
            )
    }
}
