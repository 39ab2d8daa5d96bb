/*
 * Builds a vertical block with an icon-and-message row above a tappable label, and forwards taps
 * on that label to the callbacks lambda. body creates the views and stores the label in
 * Ref.buttonView through referenceView. bind then sets the click listener on that field, so it
 * relies on body having filled the lateinit field first.
 */
package com.quanelio.app.invoice.ui.summary

import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textStyleButton
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy
import io.noties.adapt.ui.util.Gravity

class InvoiceSummaryChangePlanItem(
  val callbacks: () -> Unit
) : ElementItem<InvoiceSummaryChangePlanItem.Ref>(0L, InvoiceSummaryChangePlanItem::Ref) {

  class Ref {
    lateinit var buttonView: View
  }

  override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
    VStack {
      HStack(Gravity.top) {
        Image(R.drawable.ic_info_24dp_white)
          .imageTint(Colors.lake)
          .layout(WRAP, WRAP)
        Label(L10n.strings().invoice_details_change_plan())
          .textSize(16)
          .textColor(Colors.concrete)
          .layoutMargin(leading = 8)
      }
      Label(L10n.strings().invoice_details_change_plan_button())
        .textStyleButton()
        .padding(16)
        .textColor(Colors.lake)
        .background(
          StatefulShape.drawable {
            val base = RoundedRectangle(9) {
              fill(hex("#EDF5FF"))
            }
            // Pressed is a copy of the default shape at 45% alpha, so the two states differ only
            // in opacity.
            pressed = base.copy {
              alpha(0.45F)
            }
            default = base
          }
        )
        .referenceView(ref::buttonView)
        .layoutMargin(top = 16)
    }
  }

  override fun bind(holder: ElementItem.Holder<Ref>) {
    // The listener is replaced on each bind, so a reused holder calls the lambda of the item bound
    // last.
    holder.ref.buttonView.setOnClickListener { callbacks() }
  }
}
