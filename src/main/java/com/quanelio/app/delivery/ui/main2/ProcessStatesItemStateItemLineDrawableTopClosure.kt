/*
 * Draws a 32-size square with a grey 6-by-14 bar centred in it; the bar is stored in
 * ref.lineTopShape so the state row can restyle the top segment later.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

internal object ProcessStatesItemStateItemLineDrawableTopClosure : (ProcessStatesItem.StateItem.DrawableRef) -> Rectangle {
  override fun invoke(ref: ProcessStatesItem.StateItem.DrawableRef): Rectangle = Rectangle {
    size(32)
    add(Rectangle {
      size(6, 14, Gravity.center)
      fill(Colors.get(R.color.grey_60))
    }.reference(ref::lineTopShape))
  }
}
