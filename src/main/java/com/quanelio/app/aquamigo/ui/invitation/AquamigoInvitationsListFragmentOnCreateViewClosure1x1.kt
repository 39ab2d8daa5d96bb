/*
 * Fills the list screen's vertical stack with an app bar titled by the localized list title,
 * followed by the invitations recycler.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.RecyclerList
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptRecyclerView
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.reference

// Screen content: app bar with the list title and the invitations recycler
internal class AquamigoInvitationsListFragmentOnCreateViewClosure1x1(
    private val fragment: AquamigoInvitationsListFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vStack: ViewFactory<out LinearLayout.LayoutParams>) {
        val s = L10n.strings().aquamigo_invitation_list_title()
        vStack.AppBarSimple(s)

        // The recycler's adapt instance is assigned to the fragment's adapt property, so the
        // fragment can reach the list after the view is built.
        vStack.RecyclerList()
            .layoutFill()
            .adaptRecyclerView().reference(fragment::adapt)
    }
}
