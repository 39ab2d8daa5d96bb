/*
 * Fills a vertical stack with the dialog body, from top to bottom: a 60 by 60 image, a title, one
 * paragraph per warning text, an optional footnote and two buttons. The image and title views are
 * only registered into ref's fields here, and onViewCreated sets their content later. The
 * paragraphs, footnote and button labels take their text from dialog's info right away. Both
 * buttons send their clicks to ref's handlers.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.core.utils.HtmlUtils
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.buttonSecondaryDarkText
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.utils.DrawableUtils
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity

internal class AdjustPlanDialogCreateViewClosure1x1x4x1(
    private val ref: AdjustPlanDialog,
    private val dialog: AdjustPlanDialog
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vStack: ViewFactory<out LinearLayout.LayoutParams>) {
        vStack.Image(ImageView.ScaleType.FIT_CENTER)
            .layout(60, 60)
            .linearLayoutGravity(Gravity.center)
            .padding(6)
            .referenceView(ref::imageView)

        vStack.Text()
            .textGravity(Gravity.center)
            .textSize(20)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .textColor(Colors.ocean)
            .layoutMargin(16, 0, 16, 8)
            .layout(vStack.WRAP, vStack.WRAP)
            .referenceView(ref::title)

        // A null list adds no paragraphs. Each entry is parsed as HTML, so a list of three yields
        // three text views in the same order.
        dialog.urgentWarningInfo.texts?.forEach {
            vStack.Text()
                .textGravity(Gravity.leading)
                .text(HtmlUtils.fromHtml(it))
                .textSize(16)
                .textColor(Colors.concrete)
                .layoutMargin(16, 0, 16, 0)
                .layout(vStack.WRAP, vStack.WRAP)
        }

        dialog.urgentWarningInfo.asteriskText?.let {
            vStack.Text()
                .textGravity(Gravity.leading)
                .text("*$it")
                .textSize(12)
                .textColor(Colors.concrete)
                .layoutMargin(16, 16, 16, 0)
                .layout(vStack.WRAP, vStack.WRAP)
        }

        vStack.Label(dialog.urgentWarningInfo.secondaryButton)
            .visible(true)
            .enabled(true)
            .buttonSecondaryDarkText(ref::onWaitNextDeliveryClick)
            .layoutMargin(16, 16, 16, 6).onView {
                // Builds a rectangle drawable that holds the tinted edit icon and takes the icon's
                // size, to sit at the start of the label.
                val drawable = Rectangle {
                    val shape = Asset.init(R.drawable.ic_edit_24dp_white)
                        .tint(Colors.aqua)
                        .translate(58)
                    add(shape)
                    width = shape.width
                    height = shape.height
                }.newDrawable()
                // setCompoundDrawables uses the drawable's existing bounds and does not compute
                // them, so the bounds are set first.
                DrawableUtils.intrinsicBounds(drawable)
                it.setCompoundDrawables(drawable, null, null, null)
            }

        vStack.Label(dialog.urgentWarningInfo.primaryButton)
            .visible(true)
            .enabled(true)
            .buttonPrimary(ref::onContinueButtonClick)
            .layoutMargin(16, 6, 16, 16)
    }
}
