/*
 * Fills the vertical stack inside XSellItem's layout with a subtitle and a message text view,
 * storing each in the given Ref so that XSellItem.bind can set their text. The subtitle is medium
 * weight at size 14.
 */
package com.quanelio.app.account.ui

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.R
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class CustomerServiceItemXSellItemBodyClosure1x1(private val ref: CustomerServiceItem.XSellItem.Ref) :
    Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {
    override fun invoke(vStack: ViewFactory<out LinearLayout.LayoutParams>) {
        vStack.Text().referenceView(ref::subtitleView).textColor(Colors.get(R.color.coffee_60))
            .textSize(14).textFontStyle(FontStyle.MEDIUM)
        // The message sits 4 below the subtitle, semi-bold at size 20, in a different color.
        vStack.Text().referenceView(ref::messageView).textColor(Colors.get(R.color.grey_80))
            .layoutMargin(top = 4)
            .textSize(20).textFontStyle(FontStyle.SEMI_BOLD)
    }
}
