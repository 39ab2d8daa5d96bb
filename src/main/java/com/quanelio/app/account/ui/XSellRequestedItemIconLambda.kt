/*
 * Draws the check icon shape, white when the requested item is disabled and the success colour
 * otherwise, inside a rectangle as wide as the icon plus a trailing gap.
 */
package com.quanelio.app.account.ui

import com.quanelio.R
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Dimension
import io.noties.adapt.ui.shape.Rectangle
import kotlin.jvm.internal.Lambda

internal class XSellRequestedItemIconLambda(private val item: CustomerServiceItem.XSellRequestedItem):
  Function1<Rectangle, Unit>, Lambda<Unit>(1) {
    override fun invoke(rectangle: Rectangle) {
      val image = Asset.init(R.drawable.ic_check_circle_24dp_white).let {
        it.tint(if (item.isDisabled) Colors.white else Colors.success)
      }
      // If the icon width is not exact, the fallback 0 makes the rectangle 8 wide, while an exact
      // width of 24 gives 32.
      rectangle.add(image)
      // extra 8 of width leaves a gap between the icon and the text
      rectangle.width = Dimension.Exact(((image.width as? Dimension.Exact)?.value ?: 0) + 8)
      rectangle.height = image.height
    }
  }
