/*
 * Fills a horizontal stack with two children. The first is a column holding a section-header label
 * and a title-styled label. The second is a change-plan label with a rounded light background. The
 * title label and the change-plan label are stored in the shared UnitsItem.Ref through
 * referenceView, so they can be given text or shown after the row is built.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textStyleListSectionHeader
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textBold
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Corners

internal class PlanDetailsFragmentUnitsItemBodyClosure(
    val ref: PlanDetailsFragment.UnitsItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        // A width of 0 with layoutWeight 1 gives this column all the width that the wrap-sized
        // change-plan label leaves over.
        hStack.VStack {
            Label(L10n.strings().account_plan_units_header())
                .textStyleListSectionHeader()
            // The with block brings Styles into scope so that its textStyleTitle extension
            // applies. referenceView then runs on the styled Label that with returns.
            with(PlanDetailsFragment.Styles) {
                Label().textStyleTitle()
            }.referenceView(ref::unitsView)
        }.layout(0, hStack.WRAP)
            .layoutWeight(1F)

        // The label starts hidden because of visible(false), so it takes part in the row only
        // after something sets ref.changePlanView visible.
        hStack.Label(L10n.strings().change_plan())
            .textSize(16)
            .textColor(Colors.lake)
            .textBold()
            .padding(8)
            .layoutMargin(leading = 16)
            .layout(hStack.WRAP, hStack.WRAP)
            .visible(false)
            .referenceView(ref::changePlanView)
            .background(Corners(8, 8, 8, 8) { fill(Colors.aqua05) })
    }
}
