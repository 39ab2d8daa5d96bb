/*
 * Creates a new empty HeaderItem.Ref on each call, so each header row keeps its own text view.
 */
package com.quanelio.app.aquamigo.ui.contact

internal object AquamigoInviteContactFragmentHeaderItemClosure : () -> AquamigoInviteContactFragment.HeaderItem.Ref {

    override fun invoke(): AquamigoInviteContactFragment.HeaderItem.Ref =
        AquamigoInviteContactFragment.HeaderItem.Ref()
}
