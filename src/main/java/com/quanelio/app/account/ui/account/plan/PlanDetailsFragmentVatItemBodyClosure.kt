/*
 * Adds a single styled Text to the vertical stack and keeps it in ref.view so its text can be set
 * later.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize

internal class PlanDetailsFragmentVatItemBodyClosure(
    val ref: PlanDetailsFragment.VatItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
        // Because of textHideIfEmpty, the view is hidden while its text is empty, so padding(16)
        // adds no visible gap when there is nothing to show.
        vStack.Text()
            .textColor(Colors.concrete)
            .textSize(15)
            .textHideIfEmpty()
            .referenceView(ref::view)
            .padding(16)
    }
}
