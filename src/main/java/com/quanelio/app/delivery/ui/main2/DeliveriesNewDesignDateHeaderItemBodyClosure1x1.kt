/*
 * Builds the children of the date header: a title, a large date, a row holding a green check icon
 * and the stopped-delivery text, the status description, and the schedule text. Each text view is
 * stored into its matching Ref field through referenceView, which lets
 * DeliveriesNewDesignDateHeaderItem.bind set contents later. The stopped row's visibility is set
 * here from item.deliveryStopped at build time, and bind sets it again on the same row as the
 * parent of stoppedDeliveryView.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.image
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize

internal class DeliveriesNewDesignDateHeaderItemBodyClosure1x1(
  private val ref: DeliveriesNewDesignDateHeaderItem.Ref,
  private val item: DeliveriesNewDesignDateHeaderItem
) :
  (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
  override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {
    viewFactory.Text()
      .referenceView(ref::titleView)
      .textSize(14)
      .textColor(Colors.lake)
      .textFontStyle(FontStyle.SEMI_BOLD)
    viewFactory.Text()
      .referenceView(ref::dateView)
      .textSize(24)
      .textColor(Colors.grey_80)
      .textFontStyle(FontStyle.SEMI_BOLD)
      .layoutMargin(top = 4)
    // This row is the parent view that bind shows or hides via stoppedDeliveryView.parent.
    viewFactory.HStack {
      Image()
        .layout(24, 24)
        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        .layoutMargin(vertical = 8)
        .image(R.drawable.ic_check_green)
      // Hidden when empty, so the row shows only the icon until bind writes the alert text.
      Text()
        .referenceView(ref::stoppedDeliveryView)
        .textHideIfEmpty()
        .textSize(14)
        .layoutMargin(leading = 4)
        .textColor(Colors.get(R.color.grey_60))
    }.layoutMargin(top = -4, bottom = 6).visible(item.deliveryStopped == true)

    // status() can be null, so textHideIfEmpty lets the description collapse instead of leaving a
    // blank line.
    viewFactory.Text()
      .referenceView(ref::descriptionView)
      .textHideIfEmpty()
      .textSize(16)
      .textFontStyle(FontStyle.MEDIUM)
      .textColor(Colors.get(R.color.grey_60))


    // The negative top margin pulls the schedule text closer to the description above it.
    viewFactory.Text()
      .referenceView(ref::scheduleTextView)
      .textHideIfEmpty()
      .textSize(16)
      .layoutMargin(top = -4)
      .textColor(Colors.get(R.color.grey_60))
  }
}
