/*
 * Builds the gift block of the header: a fixed gift caption, then a larger text below it. The
 * lower text view is stored in `HeaderItem.Ref`, and `bind` later sets the invitation's gift into
 * it.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class AquamigoInvitationFragmentHeaderItemBodyClosure1x3(
    private val ref: AquamigoInvitationFragment.HeaderItem.Ref
): (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {
        viewFactory.Text(L10n.strings().aquamigo_invitation_state_header_gift())
            .textSize(14)
            .textColor(Colors.lake)
        // This view is left empty here and filled by `bind`; it is not hidden when empty.
        viewFactory.Text()
            .textSize(16)
            .textColor(Colors.ocean)
            .layoutMargin(top = 4)
            .referenceView(ref::giftView)
    }

}
