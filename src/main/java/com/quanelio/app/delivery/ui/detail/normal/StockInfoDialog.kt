/*
 * Shows a stock breakdown in a dialog: a header pluralized by the total, a rounded summary row
 * with the plan and saldo units and their total, then an explanation of each term and a button
 * that dismisses the dialog. Content builds its views with the ViewFactory DSL, so they appear in
 * the order they are declared. Every number is read from the stock object through planUnits and
 * stockUnits, and total adds the two on each read. labelValue gives the summary row its look by
 * styling only the digits of each value.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quanelio.app.base.BaseSheetDialog
import com.quanelio.app.delivery.Stock
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIconDismiss
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontManager
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.text.CustomTypefaceSpan

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWrap
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * The stock is read each time the content builds labels or reads total, so the numbers match it at
 * build time.
 */
internal class StockInfoDialog(
    context: Context,
    val stock: Stock,
) : BaseSheetDialog(context) {

    override fun ViewFactory<FrameLayout.LayoutParams>.AppBarContent() {
        AppBarIconDismiss(this@StockInfoDialog)
    }

    override fun ViewFactory<LinearLayout.LayoutParams>.Content() {
        // The plural form follows the total; for example, plan 3 and saldo 2 give a quantity of 5.
        Text(
            L10n.plurals().delivery_scheduled_stock_more_header(total)
        ).textSize(16)
            .textColor(Colors.concrete)

        // The left text joins the plan and saldo pairs into one spannable, so each value keeps its
        // own span.
        HStack {
            Text()
                .layoutWrap()
                .textSize(14)
                .textColor(Colors.concrete)
                .text(
                    SpannableStringBuilder().apply {
                        append(
                            labelValue(
                                L10n.strings().delivery_scheduled_stock_plan_label(),
                                stock.planUnits()
                            )
                        )
                        // A middle dot separates the two label/value pairs inside the same text.
                        append(" · ")
                        append(
                            labelValue(
                                L10n.strings().delivery_scheduled_stock_saldo_label(),
                                stock.stockUnits()
                            )
                        )
                    }
                )

            // The Spacer takes the leftover width, which pushes the total text to the right end of
            // the row.
            Spacer()

            Text()
                .text(labelValue(L10n.strings().delivery_scheduled_stock_total_label(), total))
                .layoutWrap()
                .textSize(14)
                .textColor(Colors.concrete)
        }
            .background(
                RoundedRectangle(10)
                    .fill(Colors.oceanBackground)
            )
            .layoutMargin(top = 16)
            .padding(16, 12)

        Text(L10n.strings().delivery_scheduled_stock_more_title())
            .textSize(20)
            .textColor(Colors.ocean)
            .textFontStyle(FontStyle.MEDIUM)
            .layoutMargin(top = 32)

        // The entries reuse the summary row's label strings, so each explained term reads the same
        // as in the row above.
        ExplanationEntry(
            L10n.strings().delivery_scheduled_stock_plan_label(),
            L10n.strings().delivery_scheduled_stock_more_plan_description()
        )
            .layoutMargin(top = 16)

        ExplanationEntry(
            L10n.strings().delivery_scheduled_stock_saldo_label(),
            L10n.strings().delivery_scheduled_stock_more_saldo_description()
        )
            .layoutMargin(top = 16)

        // The button only dismisses the dialog; the user makes no choice here.
        Text(L10n.strings().action_got_it()).buttonPrimary {
            dismiss()
        }.layoutMargin(top = 16)
    }

    /**
     * A padding of 16 on the content root gives the dialog even inner spacing.
     */
    override fun contentRoot(element: ViewElement<LinearLayout, FrameLayout.LayoutParams>) {
        element.padding(16)
    }

    /**
     * No value is cached; for example, planUnits 4 and stockUnits 6 give 10.
     */
    private val total: Int
        get() = stock.planUnits() + stock.stockUnits()

    // Label followed by the value, highlighted in accent color and semi-bold font
    private fun labelValue(
        label: String,
        value: Int,
    ): CharSequence {
        // For label "Plan" and value 12 the result is "Plan", two no-break spaces, then "12", with
        // the color and font spans covering only "12".
        return SpannableStringBuilder().apply {
            append(label)
            // No-break spaces keep the label and its number together when the line wraps.
            append("\u00A0\u00A0")
            // The start index is taken before the value is appended, so both spans begin at the
            // first digit and end at the new length.
            val s = length
            append(value.toString())
            // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge of the number from getting
            // this style.
            setSpan(
                ForegroundColorSpan(Colors.ocean),
                s,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                CustomTypefaceSpan(FontManager.get().typeface(FontStyle.SEMI_BOLD)),
                s,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * It is generic over the parent's layout params so any container can hold it, and it returns
     * the element so the caller can add margins.
     */
    private fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.ExplanationEntry(
        label: String,
        explanation: String,
    ): ViewElement<LinearLayout, LP> {
        return VStack {
            Text(label)
                .textSize(14)
                .textColor(Colors.ocean)
                .textFontStyle(FontStyle.SEMI_BOLD)
            Text(explanation)
                .textSize(14)
                .textColor(Colors.concrete)
                .layoutMargin(top = 8)
        }
            .background(
                RoundedRectangle(10)
                    .fill(Colors.oceanBackground)
            )
            .padding(16)
    }
}
