/*
 * Fills an AdaptPreviewLayout with sample ContractSelectorStore items: the empty item and two
 * contract items, separated by dividers with id 0, so the list can be rendered in a layout
 * preview.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.account.db.Contract
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __ContractSelectorStore(
    context: Context,
    attrs: AttributeSet?,
) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> = listOf(
        ContractSelectorStore.EmptyItem(),
        AdaptDividers.divider(0L),

        ContractSelectorStore.ContractItem(
            Contract().apply {
                // A short address gives the baseline single-line case.
                contractNumber("1")
                address("C/ Sample Avenue 10, 2, 3")
            },
            { false },
            {},
        ),

        AdaptDividers.contentDivider(0L),

        ContractSelectorStore.ContractItem(
            Contract().apply {
                // The address repeats a long string three times to test wrapping, and this item
                // passes { true } where the first passes { false }, so both results of that lambda
                // appear.
                contractNumber("2")
                address(
                    "C/ Whatever 12, 8, 1, and more and more more, wow it take a lot of text!"
                        .repeat(3)
                )
            },
            { true },
            {},
        ),

    )
}
