/*
 * Creates a new empty ContactItem.Ref on each call, giving every contact row its own view
 * references.
 */
package com.quanelio.app.aquamigo.ui.contact

internal object AquamigoInviteContactFragmentContactItemClosure : () -> AquamigoInviteContactFragment.ContactItem.Ref {

    override fun invoke(): AquamigoInviteContactFragment.ContactItem.Ref =
        AquamigoInviteContactFragment.ContactItem.Ref()
}
