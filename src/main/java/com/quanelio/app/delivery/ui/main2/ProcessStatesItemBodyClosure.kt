/*
 * Builds the body of a process-states item inside a vertical stack: a localized pick-up heading,
 * then a rounded white card whose contents come from an Adapt view group stored on the item's Ref.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.RoundedRectangle

internal class ProcessStatesItemBodyClosure(private val ref: ProcessStatesItem.Ref) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
  override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
    vStack.run {
      Text(L10n.strings().dispenser_pick_up())
        .padding(16, 16)
        .textSize(24)
        .textColor(Colors.grey_80)
        .textFontStyle(FontStyle.SEMI_BOLD)

      // The stack is left empty here; its children are supplied later through the view group kept
      // in ref.adapt.
      VStack { }
        .padding(32)
        .background(
          RoundedRectangle(12) {
            fill(Colors.white)
            // Shape padding 16 insets the white fill, so with the view's padding of 32 the content
            // sits 16 inside the card's edge.
            padding(16)
          }
        )
        .clipToOutline()
        .adaptViewGroup()
        .reference(ref::adapt)
    }
  }
}
