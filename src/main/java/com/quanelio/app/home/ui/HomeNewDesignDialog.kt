/*
 * Builds a bottom-sheet onboarding dialog with the adapt declarative UI DSL. The two overridden
 * builders fill the app bar with a dismiss icon and the body with a three-page swipeable pager,
 * shown with its indicator, above a primary button. Each page is produced by the private Page
 * helper from a localized title, a localized text and a drawable. Both the icon and the button
 * close the dialog.
 */
package com.quanelio.app.home.ui

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.quanelio.R
import com.quanelio.app.base.BaseSheetDialog
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIconDismiss
import com.quanelio.ui.adaptui.PagerIndicator
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.utils.wrapHeightLargestChild

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Pager
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ViewPagerLayoutParams
import io.noties.adapt.ui.element.pagerOffscreenPageLimit
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

class HomeNewDesignDialog(context: Context) : BaseSheetDialog(context) {

    override fun ViewFactory<FrameLayout.LayoutParams>.AppBarContent() {
        AppBarIconDismiss(this@HomeNewDesignDialog)
    }

    override fun ViewFactory<LinearLayout.LayoutParams>.Content() {
        // An offscreen limit of 4 is larger than the three pages, so the pager keeps every page
        // built at once rather than only the neighbours of the visible page.
        PagerIndicator(
            Pager {
                Page(
                    L10n.strings().home_onboarding_title_first(),
                    L10n.strings().home_onboarding_text_first(),
                    R.drawable.home_new_design_page_1
                )
                Page(
                    L10n.strings().home_onboarding_title_second(),
                    L10n.strings().home_onboarding_text_second(),
                    R.drawable.home_new_design_page_2
                )
                Page(
                    L10n.strings().home_onboarding_title_third(),
                    L10n.strings().home_onboarding_text_third(),
                    R.drawable.home_new_design_page_3
                )
            }.pagerOffscreenPageLimit(4)
                .onView { wrapHeightLargestChild(it) }
        )

        // The button's only action is to dismiss the dialog, which has the same outcome as the
        // app-bar icon.
        Text(L10n.strings().action_got_it())
            .buttonPrimary {
                dismiss()
            }.layoutMargin(horizontal = 24)
            .layoutMargin(bottom = 16)
    }

    /**
     * Adds one pager page as a vertical stack: a semi-bold, centred title at text size 24, centred
     * body text at size 16, and an image that fills the width at height 200.
     */
    private fun ViewFactory<ViewPagerLayoutParams>.Page(
        title: String,
        text: String,
        image: Int
    ) {
        VStack {
            Text(title)
                .textSize(24)
                .textFontStyle(FontStyle.SEMI_BOLD)
                .textColor(Colors.ocean)
                .textGravity(Gravity.center.horizontal)
                .padding(horizontal = 24)

            Text(text)
                .textSize(16)
                .textGravity(Gravity.center.horizontal)
                .textColor(Colors.concrete)

            // clipToOutline clips the image to its rounded-rectangle background, so the picture's
            // corners are cut at radius 8 instead of drawing past the fill.
            Image(image, ImageView.ScaleType.FIT_CENTER)
                .layout(FILL, 200)
                .layoutMargin(top = 24)
                .clipToOutline()
                .background(
                    RoundedRectangle(8) {
                        fill(Colors.oceanBackground)
                    }
                )

        }.padding(top = 4)
            .padding(horizontal = 24)
    }
}
