/*
 * Supplies AdaptPreviewLayout with a fixed set of invite items. The list mirrors the contact list
 * structure: the empty-state item, three HeaderItem configurations (default, searching with zero
 * results, not searching with three), and contact rows. Every value is local, and the row callback
 * does nothing.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.aquamigo.Contact
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item
import io.noties.adapt.wrapper.IdWrapper

/**
 * Only items() is overridden; the context and attrs are passed straight to AdaptPreviewLayout.
 */
private class __AquamigoInviteContactPermissionsFragment(
    context: Context,
    attrs:   AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    // region AdaptPreviewLayout Members

    override fun items(): List<Item<*>> {

        // All three ContactItem rows reuse this single contact.
        val contact = Contact(
            name = "Uncle Bob",
            phone = "000011122"
        )
        // A lambda that ignores its ContactItem argument, matching the callbacks parameter type.
        val dummyCallback = { _: AquamigoInviteContactFragment.ContactItem -> }

        // Dividers with ids 0 and 1 separate the empty item, the header group and the contact
        // rows.
        return listOf(
            AquamigoInviteContactFragment.EmptyItem,

            AdaptDividers.divider(id = 0),

            AquamigoInviteContactFragment.HeaderItem(),
            AquamigoInviteContactFragment.HeaderItem(count = 0, isSearching = true)
                .wrap(IdWrapper.init(-3L)),
            AquamigoInviteContactFragment.HeaderItem(count = 3, isSearching = false)
                .wrap(IdWrapper.init(-4L)),

            AdaptDividers.divider(id = 1),

            AquamigoInviteContactFragment.ContactItem(
                id = 0,
                contact = contact,
                callbacks = dummyCallback
            ),
            AquamigoInviteContactFragment.ContactItem(
                id = 1,
                contact = contact,
                callbacks = dummyCallback
            ).apply {
                // Marks only id 1 as selected.
                selected = true
            },
            AquamigoInviteContactFragment.ContactItem(
                id = 2,
                contact = contact,
                callbacks = dummyCallback
            ).apply {
                // Marks only id 2 as disabled; id 0 keeps the defaults.
                disabled = true
            }
        )
    }

    // endregion
}
