/*
 * Builds the header's top column: a fixed title caption in 14sp, the name in 20sp, then the phone
 * in 16sp. The name and phone views are stored into `HeaderItem.Ref` so that `bind` can set their
 * text later.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class AquamigoInvitationFragmentHeaderItemBodyClosure1x1(
    private val ref: AquamigoInvitationFragment.HeaderItem.Ref
): (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {
        viewFactory.Text(L10n.strings().aquamigo_title())
            .textSize(14)
            .textColor(Colors.lake)
        viewFactory.Text()
            .textSize(20)
            .textColor(Colors.ocean)
            .layoutMargin(top = 4)
            .referenceView(ref::nameView)
        // Because of `textHideIfEmpty`, a null or empty phone from `bind` hides this view instead
        // of leaving a blank gap.
        viewFactory.Text()
            .textSize(16)
            .textColor(Colors.get(R.color.ocean_caption))
            .textHideIfEmpty()
            .referenceView(ref::phoneView)
    }

}
