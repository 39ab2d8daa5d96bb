/*
 * Builds and binds a list header item with a title, a fixed description and a calendar history
 * button. body builds the views and stores the title and button in Ref through referenceView. bind
 * then fills those views from the constructor values each time the item is bound. The button shows
 * when hasHistory is true, and historyDisabled keeps it shown with its children disabled.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.extension.then
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.background
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * Every instance passes the same id, 0L, to ElementItem.
 */
class DeliveriesOnDemandHeaderItem(
    val title: String,
    val hasHistory: Boolean,
    private val historyDisabled: Boolean,
    val onHistoryClick: () -> Unit,
) : ElementItem<DeliveriesOnDemandHeaderItem.Ref>(0L, ::Ref) {

    override fun bind(holder: ElementItem.Holder<Ref>) {
        holder.ref.titleView.text = title

        holder.ref.historyView.visibility = if (hasHistory) View.VISIBLE else View.GONE
        holder.ref.historyView.setOnClickListener(hasHistory then { _: View -> onHistoryClick() })

        // history button stays visible, but its content is shown as disabled
        if (historyDisabled) {
            // This overrides the visibility set above, so a disabled button shows even when
            // hasHistory is false; it must stay after that assignment.
            holder.ref.historyView.visibility = View.VISIBLE
            holder.ref.historyView.disableChildrenViews(true)
        } else {
            // This resets the enabled state and the icon's color filter, so a holder last bound
            // with historyDisabled does not keep that look; the cast holds because historyView is
            // the Image from body.
            holder.ref.historyView.isEnabled = true
            (holder.ref.historyView as ImageView).clearColorFilter()
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            // Zero width with weight 1 gives the text column whatever width the icon and margins
            // leave.
            VStack {
                Text()
                    .textSize(14)
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.MEDIUM)
                    .referenceView(ref::titleView)
                Text(L10n.strings().delivery_on_demand_header_description())
                    .textSize(14)
                    .layoutMargin(top = 4)
                    .textColor(Colors.concrete)
            }
                .layout(0, WRAP, 1F)
                .layoutMargin(trailing = 8)

            // clipToOutline keeps the selectable foreground inside the 8-radius rounded
            // background.
            Image(R.drawable.ic_calendar_month_24)
                .layout(48, 48)
                .background(RoundedRectangle(8) {
                    fill(Colors[R.color.ocean_background])
                })
                .imageTint(Colors.lake)
                .foregroundDefaultSelectable()
                .clipToOutline()
                .layoutMargin(8)
                .padding(8)
                .referenceView(ref::historyView)
        }.padding(16)
    }

    class Ref {
        /**
         * referenceView sets this in body, and reading it before body has run throws.
         */
        lateinit var titleView: TextView
        lateinit var historyView: View
    }
}
