/*
 * Builds the body of one contact row inside a horizontal stack: a vertical column holding a name
 * text and a number text, then a stateful round check image. Each created view is stored into the
 * shared ContactItem.Ref, so the row can later fill the texts and show the selection state.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.roundCheck
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.Gravity

internal class AquamigoInviteContactFragmentContactItemBodyClosure(
    private val ref: AquamigoInviteContactFragment.ContactItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    /**
     * The column is given zero width with weight 1, so it takes the width left after the check
     * image and its 16 leading margin are measured.
     */
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        // name above number, taking all width left by the check mark
        hStack.VStack {
            Text()
                .layout(FILL, WRAP)
                .textSize(17)
                .textColor(Colors.ocean)
                .referenceView(ref::nameView)
            Text()
                .layout(FILL, WRAP)
                .textSize(15)
                .textColor(Colors.concrete)
                .referenceView(ref::numberView)
        }.layout(0, hStack.WRAP, 1F)

        // The check is centred vertically against the two-line column.
        hStack.Image(StatefulShape.roundCheck())
            .linearLayoutGravity(Gravity.center.vertical)
            .layoutMargin(leading = 16)
            .referenceView(ref::checkView)
    }
}
