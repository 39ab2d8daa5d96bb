/*
 * Renders one selectable summer-move card as a list item, picking its icon, title and description
 * from the SummerMoveOption and restyling it on every bind from three mutable flags. body builds
 * the view tree once and captures the "active until" row and its text view in a Reference. bind
 * then reads enabled, selected and activeUntilDate to set state, dimming, elevation, the click
 * callback and whether that row shows. Callers change the flags and rebind to update the card.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.R
import com.quanelio.core.extension.dip
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.styleSummerMoveSelectableCard
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

class SummerMoveOptionItem(val id: Long, val option: SummerMoveOption, private val onClick: (SummerMoveOptionItem) -> Unit) : ElementItem<SummerMoveOptionItem.Reference>(
    id,
    { Reference() }) {
  // enabled, selected and activeUntilDate are read only in bind, so changing them has no visible
  // effect until the item is rebound.
  var enabled = true
  var selected = false
  // Shown only when the card is both disabled and selected; null hides the row.
  var activeUntilDate: String? = null

  // Derives the item id from Item.hash(option) instead of taking one explicitly.
  constructor(option: SummerMoveOption, onClick: (SummerMoveOptionItem) -> Unit) : this(Item.hash(option), option, onClick)

  // Holds views captured by referenceView in body so bind can update them directly; the lateinit
  // fields must be set by body before bind runs.
  class Reference {
    lateinit var activeUntilViewGroup: ViewGroup
    lateinit var activeUntilTextView: TextView
  }

  override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Reference) {
    HStack {
      Image(getImageResource())
        .linearLayoutGravity(Gravity.top)
        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        .layout(64, 64)
      VStack {
        Label(getTitle())
          .textFontStyle(FontStyle.SEMI_BOLD)
          .textSize(16)
          .textColor(Colors.ocean)
        Label(getDescription())
          .textSize(14)
          .textColor(Colors.concrete)
          .layoutMargin(top = 8)
        // This row's visibility and text are controlled by bind through the Reference.
        HStack {
          Image(R.drawable.ic_check_circle_24dp_white)
            .imageTint(Colors.success)
            .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .layout(16, 16)
          Text()
            .textColor(Colors.success)
            .textSize(14)
            .referenceView(ref::activeUntilTextView)
            .layoutMargin(leading = 4)
        }.layoutMargin(top = 8)
          .referenceView(ref::activeUntilViewGroup)
      }.layoutMargin(leading = 16)
    }.styleSummerMoveSelectableCard()
  }

  private fun getImageResource(): Int {
    // Each when has no else branch, so adding a SummerMoveOption value requires a new branch here
    // and in getTitle and getDescription.
    return when (option) {
      SummerMoveOption.StopDelivery -> R.drawable.summer_move_stop_delivery
      SummerMoveOption.ChangeAddress -> R.drawable.summer_move_change_address
    }
  }

  internal fun getTitle(): String {
    return when (option) {
      SummerMoveOption.StopDelivery -> L10n.strings().summer_move_option_stop_delivery_title()
      SummerMoveOption.ChangeAddress -> L10n.strings().summer_move_option_change_address_title()
    }
  }

  internal fun getDescription(): String {
    return when (option) {
      SummerMoveOption.StopDelivery -> L10n.strings().summer_move_option_stop_delivery_description()
      SummerMoveOption.ChangeAddress -> L10n.strings().summer_move_option_change_address_description()
    }
  }

  override fun bind(holder: Holder<Reference>) {
    holder.itemView().run {
      isEnabled = enabled
      isActivated = selected
      // Views with 0.5 alpha should not cast shadows
      val isDisabled = !enabled && !selected
      // Example: enabled=false and selected=true keeps alpha 1, elevation 4dp and may show the
      // row; enabled=false and selected=false gives alpha 0.5 and elevation 0.
      alpha = if (isDisabled) 0.5f else 1f
      elevation = if (isDisabled) 0f else 4.dip.toFloat()

      // Set on every bind so a recycled view reports this item, not the one bound earlier.
      setOnClickListener { onClick(this@SummerMoveOptionItem) }

      // Copies the property into a local so the null check smart-casts it for the string call
      // below.
      val activeUntilDate = activeUntilDate
      val isActiveUntilVisible = !enabled && selected

      val ref = holder.ref
      ref.activeUntilViewGroup.visibility = if (isActiveUntilVisible && activeUntilDate != null) View.VISIBLE else View.GONE
      // Cleared to null when hidden so a recycled view keeps no stale date.
      ref.activeUntilTextView.text = if (isActiveUntilVisible && activeUntilDate != null) L10n.strings().summer_move_option_active_until(activeUntilDate) else null
    }
  }
}
