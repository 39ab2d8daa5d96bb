/*
 * Fills the horizontal stack of one schedule entry row with a text label, a spacer and a round
 * check image. The label is stored into the row's EntryItem.Ref through referenceView, so the
 * entry item can reach its text view once the row is built.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.roundCheck
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.StatefulShape

internal class ChooseScheduleCorporateFragmentEntryItemBodyClosure1x1(
    private val ref: ChooseScheduleCorporateFragment.EntryItem.Ref
): (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        with(hStack) {
            Text()
                .layoutMargin(8)
                .referenceView(ref::textView)
                .textSize(16)
                .textColor(Colors.ocean)

            // The spacer sits between label and image, pushing the check image to the far end of
            // the row.
            Spacer()

            Image(StatefulShape.roundCheck())
        }
    }

}
