/*
 * Draws a 32-size square for a state row's line, holding one child shape that is stored in
 * ref.lineBottomShape so it can be changed later.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.reference

internal object ProcessStatesItemStateItemLineDrawableClosure : (ProcessStatesItem.StateItem.DrawableRef) -> Rectangle {
  override fun invoke(ref: ProcessStatesItem.StateItem.DrawableRef): Rectangle = Rectangle {
    size(32)
    add(Rectangle(ProcessStatesItemStateItemLineDrawableClosure1x1x1).reference(ref::lineBottomShape))
  }
}
