/*
 * Puts the check icon from XSellRequestedItemIconLambda at the start of a Label, building a new
 * drawable on each call.
 */
package com.quanelio.app.account.ui

import com.quanelio.ui.utils.DrawableUtils
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.shape.Rectangle
import kotlin.jvm.internal.Lambda

internal class XSellRequestedItemLabelLambda(private val item: CustomerServiceItem.XSellRequestedItem):
  Function1<Label, Unit>, Lambda<Unit>(1) {
    override fun invoke(label: Label) {
      val drawable = Rectangle(XSellRequestedItemIconLambda(item)).newDrawable()
      // setCompoundDrawables draws with the bounds a drawable already has, so this runs before it.
      DrawableUtils.intrinsicBounds(drawable)
      label.setCompoundDrawables(drawable, null, null, null)
    }
  }
