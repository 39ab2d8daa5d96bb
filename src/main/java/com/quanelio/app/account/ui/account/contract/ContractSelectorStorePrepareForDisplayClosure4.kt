/*
 * Wraps the whole section list with a top separator and a closing footer, which use the two
 * largest Long ids. It also drops the first item, which the section builder makes a header
 * separator.
 */
package com.quanelio.app.account.ui.account.contract

import com.quanelio.ui.adapt.ListFooterItem
import com.quanelio.ui.adapt.ListSectionHeaderSeparatorItem

import io.noties.adapt.Item

import ix.Ix

internal object ContractSelectorStorePrepareForDisplayClosure4 : ((Ix<Item<*>>) -> Iterable<Item<*>>) {

    override fun invoke(list: Ix<Item<*>>): Iterable<Item<*>> {
        // An empty list is returned as it is, so no lone separator or footer is shown.
        if (list.count().first(0) == 0) return list

        return list
            // drop the leading header separator
            .skip(1)
            .startWith(
                ListSectionHeaderSeparatorItem(Long.MAX_VALUE - 1)
            )
            .endWith(
                ListFooterItem(Long.MAX_VALUE)
            )
    }

}
