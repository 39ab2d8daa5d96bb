/*
 * Renders one date header in the deliveries list. body builds a padded horizontal stack whose
 * children come from DeliveriesNewDesignDateHeaderItemBodyClosure, which is given the Ref and this
 * item. bind then writes the title, the formatted date, the status, the schedule text and the
 * stopped-delivery notice into the Ref views, and hooks the history control to callbacks. The Ref
 * fields are lateinit, so they must be assigned before bind reads them.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.ktx.setOnClickListenerWithDebounce
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.item.ElementItem
import org.threeten.bp.LocalDate

/**
 * deliveryStopped is nullable, but every check compares it to true, so null behaves like false.
 */
internal class DeliveriesNewDesignDateHeaderItem(
  private val title: String,
  private val date: LocalDate,
  private val description: String?,
  private val scheduleText: String?,
  private val isHistoryVisible: Boolean,
  private val historyDisabled: Boolean,
  internal val deliveryStopped: Boolean? = false,
  private val callbacks: () -> Unit,
) : ElementItem<DeliveriesNewDesignDateHeaderItem.Ref>(0, ::Ref) {

  override fun bind(holder: Holder<Ref>) {
    val ref = holder.ref
    ref.titleView.text = title
    if (deliveryStopped == true){
      ref.stoppedDeliveryView.text = L10n.strings().deliveries_stop_delivery_alert()
    }
    (ref.stoppedDeliveryView.parent as View).visibility = if (deliveryStopped == true) View.VISIBLE else View.GONE
    ref.dateView.text = DateFormats.FullDate.format(date)
    // Shows status(), which is description when present, else a countdown or null.
    ref.descriptionView.text = status()
    ref.scheduleTextView.text = scheduleText

    ref.historyView.visibility = if (isHistoryVisible) View.VISIBLE else View.GONE
    // A click handler is only supplied when history is visible.
    ref.historyView.setOnClickListenerWithDebounce(if (isHistoryVisible) { { _: View -> callbacks() } } else null)

    // This overrides the visibility set above: a disabled history control is shown even when
    // isHistoryVisible is false.
    if (historyDisabled){
      ref.historyView.visibility = View.VISIBLE
      ref.historyView.disableChildrenViews(true)
    } else {
      // Undoes a disabled state that a recycled view may carry from an earlier bind, restoring
      // enabled and clearing any color filter.
      ref.historyView.isEnabled = true
      (ref.historyView as ImageView).clearColorFilter()
    }
  }

  override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
    HStack(children = DeliveriesNewDesignDateHeaderItemBodyClosure(ref, this@DeliveriesNewDesignDateHeaderItem))
      .padding(16)
  }

  // Without an explicit description, dates up to two weeks ahead get a countdown text
  private fun status(): String? {

    return description ?: run {

      // LocalDate.now() reads today's date from the system clock in the default time zone.
      val current = LocalDate.now()
      val days = current.daysUntil(date)

      // Example: a date 15 days away falls outside 0..14 and yields null, while 3 days away
      // reaches the else branch with plurals().days(3).
      if (days !in 0..14) {
        return@run null
      }

      when (days) {
        0 -> L10n.strings().deliveries_scheduled_status_today()
        1 -> L10n.strings().deliveries_scheduled_status_tomorrow()
        else -> L10n.strings().deliveries_scheduled_status_days_left(L10n.plurals().days(days))
      }
    }

  }

  /**
   * Holds the views that bind fills in; each is lateinit and throws if read before assignment.
   */
  class Ref {
    lateinit var titleView: TextView
    lateinit var dateView: TextView
    lateinit var descriptionView: TextView
    lateinit var historyView: View
    lateinit var stoppedDeliveryView: TextView
    lateinit var scheduleTextView: TextView
  }
}
