/*
 * Fills the app bar's frame layout with overlaid views: a back icon, a title that fills the whole
 * bar, and an add icon pinned to the trailing edge that opens manual input on the fragment.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarIconBack
import com.quanelio.ui.adaptui.AppBarTitle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.util.Gravity

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1x1(
    private val fragment: AquamigoInviteContactFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(zStack: ViewFactory<FrameLayout.LayoutParams>) {
        zStack.AppBarIconBack()
        // The title fills the whole frame, so the 56 horizontal margin is what keeps its text from
        // overlapping the icons at either edge.
        zStack.AppBarTitle(L10n.strings().select_contacts_title())
            .layoutFill()
            .layoutMargin(horizontal = 56)

        zStack.AppBarIcon(R.drawable.ic_add_24dp_white)
            .frameLayoutGravity(Gravity.trailing.center)
            .onClick { fragment.showManualInput() }
    }
}
