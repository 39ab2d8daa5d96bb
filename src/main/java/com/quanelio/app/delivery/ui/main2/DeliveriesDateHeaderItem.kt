/*
 * Builds and fills a list header row for one delivery date: a left column with title, formatted
 * date, an optional stopped-delivery notice beside a check icon, a status line and schedule text,
 * next to a calendar button that opens history. body() creates the views once and stores them in a
 * Ref through referenceView. bind() then writes this item's values into those stored views, so
 * body must have run before bind. The status line shows the given description, or otherwise a day
 * countdown for dates up to 14 days ahead.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.ktx.setOnClickListenerWithDebounce

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.image
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

import org.threeten.bp.LocalDate

/**
 * Every instance uses the same id 0L, so id alone does not tell two headers apart.
 */
class DeliveriesDateHeaderItem(
    private val title: String,
    private val date: LocalDate,
    private val description: String?,
    private val scheduleText: String?,
    private val isHistoryVisible: Boolean,
    private val historyDisabled: Boolean,
    val deliveryStopped: Boolean? = false,
    private val callbacks: () -> Unit,
) :
    ElementItem<DeliveriesDateHeaderItem.Ref>(
        id = 0L,
        ref = { Ref() },
    ) {

    // Holds the views that body() assigns; reading any of them before body() runs throws
    // UninitializedPropertyAccessException.
    class Ref {
        lateinit var titleView: TextView
        lateinit var dateView: TextView
        lateinit var descriptionView : TextView
        lateinit var stoppedDeliveryView : TextView
        lateinit var scheduleTextView: TextView
        lateinit var historyView: View
    }

    // Every view state is set on each bind, both on and off, so a recycled holder keeps nothing
    // from the item it showed before.
    override fun bind(holder: Holder<Ref>) {
        holder.ref.titleView.text = title
        holder.ref.dateView.text = DateFormats.FullDate.format(date)
        holder.ref.descriptionView.text = status()
        holder.ref.scheduleTextView.text = scheduleText
        // Only an exact true shows the notice; null and false both clear the text and hide the
        // parent row that holds the check icon and the notice.
        holder.ref.stoppedDeliveryView.text = if (deliveryStopped == true) L10n.strings().deliveries_stop_delivery_alert() else null
        (holder.ref.stoppedDeliveryView.parent as View).visibility = if (deliveryStopped == true) View.VISIBLE else View.GONE
        // When history is hidden, the listener is set to null, which drops any click handler left
        // from an earlier bind.
        holder.ref.historyView.visibility = if(isHistoryVisible) View.VISIBLE else View.GONE
        holder.ref.historyView.setOnClickListenerWithDebounce (if (isHistoryVisible) { {
            callbacks.invoke()
        } } else null)
        // historyDisabled overrides isHistoryVisible and forces the button visible, but with its
        // children disabled.
        if (historyDisabled) {
            holder.ref.historyView.visibility = View.VISIBLE
            holder.ref.historyView.disableChildrenViews(true)
        } else {
            // Re-enabling and clearing the tint filter undoes a disabled state left on a reused
            // view; the cast holds because historyView is the Image made in body().
            holder.ref.historyView.isEnabled = true
            (holder.ref.historyView as ImageView).clearColorFilter()
        }
    }

    // Only builds the layout and stores the views; it sets none of the item's values, which bind()
    // fills in later.
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {

        HStack {
            // Width 0 with weight 1f lets this column take all the space left beside the 48 by 48
            // history button.
            VStack {
                Text()
                    .referenceView(ref::titleView)
                    .textSize(14)
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.REGULAR)
                Text()
                    .referenceView(ref::dateView)
                    .textSize(24)
                    .textColor(Colors.grey_80)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .layoutMargin(top = 4)

                // Visibility here is set once, when the view is built; bind() sets it again each
                // time through the notice's parent.
                HStack() {
                    Image()
                        .layout(24, 24)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .layoutMargin(vertical = 8)
                        .image(R.drawable.ic_check_green)
                    Text()
                        .referenceView(ref::stoppedDeliveryView)
                        .textHideIfEmpty()
                        .textSize(14)
                        .layoutMargin(leading = 4)
                        .textColor(Colors.get(R.color.grey_60))
                }.layoutMargin(top = -4, bottom = 6).visible(deliveryStopped == true)
                Text()
                    .referenceView(ref::descriptionView)
                    .textHideIfEmpty()
                    .textSize(16)
                    .textFontStyle(FontStyle.MEDIUM)
                    .textColor(Colors.get(R.color.grey_60))
                Text()
                    .referenceView(ref::scheduleTextView)
                    .textHideIfEmpty()
                    .textSize(16)
                    .layoutMargin(top = -4)
                    .textColor(Colors.get(R.color.grey_60))
            }.layout(0, WRAP, 1f)
            // The calendar button is stored as historyView, which is what bind() shows, hides,
            // disables and gives a click handler.
            Image(R.drawable.ic_calendar_month_24)
                .layout(48, 48)
                .background(RoundedRectangle(8) {
                    fill(Colors.get(R.color.ocean_background))
                })
                .imageTint(Colors.lake)
                .foregroundDefaultSelectable()
                .clipToOutline()
                .layoutMargin(leading = 8)
                .padding(8)
                .referenceView(ref::historyView)

        }.padding(16)
    }

    // Takes its reference day from LocalDate.now(), so the result depends on the device clock and
    // date; a date 3 days ahead gives the days-left text for 3.
    private fun status(): String? {
        if (description != null) {
            return description
        }
        val today = LocalDate.now()
        val daysLeft = today.daysUntil(date)
        return when {
            // Covers past dates, which give a negative count, and dates 15 or more days ahead;
            // both show no status line.
            daysLeft !in 0..14 -> null
            daysLeft == 0 -> L10n.strings().deliveries_scheduled_status_today()
            daysLeft == 1 -> L10n.strings().deliveries_scheduled_status_tomorrow()
            else -> L10n.strings().deliveries_scheduled_status_days_left(L10n.plurals().days(daysLeft))
        }
    }
}
