/*
 * Adds the primary invite button to its container. Tapping it calls fragment.next, and the created
 * view is stored in fragment.button so the fragment can reach it later. A margin of 16 surrounds
 * it.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.FrameLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x2(
    private val fragment: AquamigoInviteContactFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(container: ViewFactory<FrameLayout.LayoutParams>) {
        container.Label(L10n.strings().invite_selected_contacts())
            .buttonPrimary { fragment.next() }
            .referenceView(fragment::button)
            .layoutMargin(16)
    }
}
