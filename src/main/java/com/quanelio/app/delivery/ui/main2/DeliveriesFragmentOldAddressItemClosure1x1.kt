/*
 * Handles a contract choice by rebuilding the list: it updates the existing address item, resets
 * the calendar month item, appends a bottom spacer, sets the items and then fetches for the
 * contract.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.app.account.db.Contract
import com.quanelio.app.delivery.ui.main.DeliveryAddressItem
import com.quanelio.app.delivery.ui.main.DeliveryCalendarMonthItem
import io.noties.adapt.Item

internal class DeliveriesFragmentOldAddressItemClosure1x1(private val fragment: DeliveriesFragment) : (Contract) -> Unit {

    override fun invoke(contract: Contract) {
        val items = mutableListOf<Item<*>>()

        // Only the first DeliveryAddressItem is kept and mutated in place, and if none exists the
        // new list simply lacks one.
        fragment.adapt.items()
            .firstNotNullOfOrNull { it as? DeliveryAddressItem }
            ?.let { addressItem: DeliveryAddressItem ->
                addressItem.address = contract.address()
                // isSummerMoveAddress comes back as an integer flag, and only the value 1 counts
                // as true.
                addressItem.isSummerMoveAddress =
                    contract.isSummerMoveAddress() == 1
                items.add(addressItem)
            }

        fragment.adapt.items()
            .firstNotNullOfOrNull { it as? DeliveryCalendarMonthItem }
            ?.let { calendarMonthItem: DeliveryCalendarMonthItem ->
                calendarMonthItem.reset()
                items.add(calendarMonthItem)
            }

        items.add(fragment.itemBottomSpacer())
        // The adapter is given the trimmed list before changeContractAndFetch runs, so the list is
        // already replaced when fetching starts.
        fragment.adapt.setItems(items)

        fragment.changeContractAndFetch(contract)
    }
}
