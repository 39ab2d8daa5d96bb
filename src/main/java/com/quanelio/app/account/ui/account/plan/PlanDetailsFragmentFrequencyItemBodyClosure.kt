/*
 * Adds two labels to a stack: a section header with the localized frequency title, then a
 * title-styled label kept in the Ref.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textStyleListSectionHeader
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.referenceView

internal class PlanDetailsFragmentFrequencyItemBodyClosure(private val ref: PlanDetailsFragment.FrequencyItem.Ref) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        stack.Label(L10n.strings().account_plan_frequency_header())
                .textStyleListSectionHeader()
        // Styles is the receiver so its textStyleTitle extension resolves; the label starts with
        // no text and is reached later through ref.view.
        with(PlanDetailsFragment.Styles) {
            stack.Label()
                    .textStyleTitle()
                    .referenceView(ref::view)
        }
    }
}
