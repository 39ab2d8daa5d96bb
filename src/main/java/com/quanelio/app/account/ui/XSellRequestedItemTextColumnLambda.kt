/*
 * Fills the requested item's vertical stack: a 16-size semi-bold message with the check icon at
 * its start, then a 14-size subtitle 4 below it, each stored on the Ref. The message comes first
 * here, unlike the XSellItem column.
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

internal class XSellRequestedItemTextColumnLambda(private val ref: CustomerServiceItem.XSellRequestedItem.Ref, private val item: CustomerServiceItem.XSellRequestedItem):
  Function1<ViewFactory<LinearLayout.LayoutParams>, Unit>, Lambda<Unit>(1) {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
      // The Label lambda reads item.isDisabled when it builds the icon, so the tint follows the
      // item given to this column.
      vStack.Text().referenceView(XSellRequestedItemMessageProperty(ref))
          .textColor(Colors.matte_gunmetal)
          .textSize(16)
          .textFontStyle(FontStyle.SEMI_BOLD)
          .onView(XSellRequestedItemLabelLambda(item))
      vStack.Text().referenceView(XSellRequestedItemSubtitleProperty(ref))
          .textColor(Colors[R.color.weak])
          .layoutMargin(top = 4)
          .textSize(14)
    }
  }
