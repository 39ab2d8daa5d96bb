/*
 * Lays out one terms-and-conditions row: a 24 by 24 info icon tinted aqua, followed by localized
 * prompt text in aqua at size 16. The icon has a fixed size, so the text takes the rest of the row
 * width and wraps its height.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin

internal object AquamigoInvitationFragmentTermsAndConditionsItemBodyClosure : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(hstack: ViewFactory<LinearLayout.LayoutParams>) {
        hstack.Image(R.drawable.ic_info_24dp_white)
            .imageTint(Colors.aqua)
            .layout(24, 24)

        hstack.Text(L10n.strings().aquamigo_see_terms_and_conditions())
            .textSize(16)
            .textColor(Colors.aqua)
            .layoutMargin(leading = 8)
            .layout(
                width = hstack.FILL,
                height = hstack.WRAP,
            )
    }
}
