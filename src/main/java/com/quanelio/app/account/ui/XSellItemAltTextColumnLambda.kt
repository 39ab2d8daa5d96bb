/*
 * Fills a vertical stack with two white texts, each stored on the XSellItem.Ref: a 14-size medium
 * subtitle on top, then a 20-size semi-bold message below it. The call order sets their
 * top-to-bottom order.
 */
package com.quanelio.app.account.ui

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import kotlin.jvm.internal.Lambda

internal class XSellItemAltTextColumnLambda(private val ref: CustomerServiceItem.XSellItem.Ref):
  Function1<ViewFactory<LinearLayout.LayoutParams>, Unit>, Lambda<Unit>(1) {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
      vStack.Text().referenceView(XSellItemAltSubtitleProperty(ref))
          .textColor(Colors[R.color.white])
          .textSize(14)
          .textFontStyle(FontStyle.MEDIUM)
      // Only this second text gets a top margin, so the 4 gap sits between the two texts and not
      // above the subtitle.
      vStack.Text().referenceView(XSellItemAltMessageProperty(ref))
          .textColor(Colors[R.color.white])
          .layoutMargin(top = 4)
          .textSize(20)
          .textFontStyle(FontStyle.SEMI_BOLD)
    }
  }
