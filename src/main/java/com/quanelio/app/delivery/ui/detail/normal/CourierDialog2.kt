/*
 * Builds a bottom-sheet dialog that shows the couriers of a CourierInfo, followed by a close
 * button. Each courier is drawn as a vertical block with a round image, the name and an italic
 * motto. With fewer than two couriers, the block is placed directly, or nothing is placed for an
 * empty list. Otherwise the blocks become pages of a pager with an indicator. The app bar is left
 * empty and the content root gets 16 padding.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.base.BaseSheetDialog
import com.quanelio.app.delivery.Courier
import com.quanelio.app.delivery.CourierInfo
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.HtmlUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.PagerIndicator
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonSecondary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.utils.wrapHeightLargestChild

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.Pager
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.pagerOffscreenPageLimit
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textItalic
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.util.Gravity

class CourierDialog2(
        context: Context,
        val info: CourierInfo
) : BaseSheetDialog(context) {

    override fun ViewFactory<FrameLayout.LayoutParams>.AppBarContent() {
        // nothing
    }

    override fun ViewFactory<LinearLayout.LayoutParams>.Content() {
        when {
            // An empty list adds no courier block, so only the close button is shown; a single
            // courier is shown without a pager.
            info.couriers.size < 2 -> {
                info.couriers.firstOrNull()?.let { Courier(it) }
            }
            else -> Pager {
                // Each courier becomes one page. The offscreen limit set below is larger than the
                // page count, so every page is kept, and wrapHeightLargestChild then adjusts the
                // fixed 128 height.
                for (courier in info.couriers) {
                    Courier(courier)
                }
            }.layout(FILL, 128)
                    .pagerOffscreenPageLimit(info.couriers.size + 1)
                    .onView { pager ->
                        pager.wrapHeightLargestChild()
                    }.also {
                        // The indicator is bound to the same pager element that the chain returns.
                        PagerIndicator(it)
                    }
        }
        // The close button is added in both branches, always after the courier content.
        Text(L10n.strings().close()).buttonSecondary {
            dismiss()
        }
    }

    override fun contentRoot(element: ViewElement<LinearLayout, FrameLayout.LayoutParams>) {
        // This padding applies to the whole sheet content, around both the couriers and the
        // button.
        element.padding(16)
    }

    private fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.Courier(
            courier: Courier
    ) = VStack {

        Element { ctx ->
            MegaCourierImageView(ctx).apply {
                setImageLayoutResId(R.layout.view_courier_dialog_image)
                setOffset(42.dip)

                // A null or empty image list becomes a one-element list, so one image view is
                // still prepared and given the courier placeholder.
                val images = courier.images
                        ?.takeIf {
                            it.isNotEmpty()
                        } ?: listOf("")
                // zip pairs each URL with a prepared view. For example, 3 URLs ask for 3 views,
                // which gives three loads, each center-cropped into a circle with a 2dp white
                // border.
                images
                        .zip(
                                prepareImageViews(images.size)
                        )
                        .forEach { (imageUrl, imageView) ->
                            App.component()
                                    .imageLoader()
                                    .load(imageUrl)
                                    .placeholder(Placeholders.courier(ctx))
                                    .circle(2.dip, Colors.white)
                                    .centerCrop()
                                    .into(imageView)
                        }
            }
        }.layout(128, 128)
                .linearLayoutGravity(Gravity.center.horizontal)

        Text(courier.name)
                .textColor(Colors.ocean)
                .textFontStyle(FontStyle.MEDIUM)
                .textSize(20)
                .textGravity(Gravity.center.horizontal)
                .layoutMargin(top = 16)

        // The motto is parsed as HTML and trimmed of surrounding whitespace before it is shown.
        HtmlUtils.fromHtml(courier.motto)
                .trim()
                .let {
                    Text(it)
                            .textColor(Colors.concrete)
                            .textSize(17)
                            .textItalic()
                            .layoutMargin(top = 4)
                }
    }.padding(bottom = 24)
}
