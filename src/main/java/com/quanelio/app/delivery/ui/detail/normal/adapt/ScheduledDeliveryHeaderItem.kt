/*
 * Builds the header card of a delivery detail list: a subtitle, the full delivery date, an
 * optional stop-delivery notice and the address over a location-icon background, with a trailing
 * "more" button. body declares the layout once and stores the three changing TextViews in Ref
 * through referenceView, and bind then writes the constructor values into them. Which parts are
 * visible is decided from scheduledDeliveryInfo while body runs, not in bind. A click on the
 * button passes that info to the callback.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.app.delivery.ScheduledDeliveryInfo
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.adaptui.styleSimpleCircleButton
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity
import org.threeten.bp.LocalDate

/**
 * Passes a fixed id of 0L to ElementItem, so every instance of this item reports the same id.
 */
class ScheduledDeliveryHeaderItem(
    val date: LocalDate,
    val address: String,
    private val scheduledDeliveryInfo: ScheduledDeliveryInfo?,
    val callback: ScheduledDeliveryInfo.OnClickScheduleDelivery
) : ElementItem<ScheduledDeliveryHeaderItem.Ref>(0L, { ScheduledDeliveryHeaderItem.Ref() }) {

    // Its lateinit views are set only by the referenceView calls in body, so bind must run after
    // body or reading them throws UninitializedPropertyAccessException.
    class Ref {
        lateinit var dateView: TextView
        lateinit var addressView: TextView
        lateinit var stopDeliveryDateRequested: TextView
    }

    // Only sets text. The stop-delivery alert text is written even when its row is hidden.
    override fun bind(holder: Holder<Ref>) {
        holder.ref.dateView.text = DateFormats.FullDate.format(date)
        holder.ref.addressView.text = address
        holder.ref.stopDeliveryDateRequested.text = L10n.strings().deliveries_stop_delivery_alert()
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            VStack {
                Text(text = L10n.strings().delivery_normal_next_subtitle())
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.MEDIUM)
                    .textSize(14)

                Text()
                    .textSize(20)
                    .textColor(color = Colors[R.color.grey_80])
                    .textFontStyle(FontStyle.MEDIUM)
                    .layoutMargin(top = 8)
                    .referenceView(ref::dateView)

                // This row is shown only when stopDelivery reports requested. A null info or a
                // null stopDelivery falls back to false and hides it.
                HStack {
                    Image(R.drawable.ic_check_green)
                        .layout(16, 16)
                        .linearLayoutGravity(Gravity.leading.center)
                        .layoutMargin(leading = 8, trailing = 4)

                    Text()
                        .textSize(14)
                        .textColor(color = Colors[R.color.grey_60])
                        .textFontStyle(FontStyle.REGULAR)
                        .referenceView(ref::stopDeliveryDateRequested)
                }.visible(scheduledDeliveryInfo?.stopDelivery()?.requested() ?: false)

                ZStack {
                    Text()
                        .textSize(14)
                        .textColor(color = Colors[R.color.grey_60])
                        .layoutMargin(leading = 20, trailing = 16)
                        .referenceView(ref::addressView)
                }
                    .padding(16, 8)
                    .background(RoundedRectangle(10) {
                        // The location icon is drawn inside the background shape at the leading
                        // edge, 20 by 20. The text's leading margin of 20 keeps it clear of the
                        // icon.
                        add(Asset.init(R.drawable.ic_location_on_24dp_white).apply {
                            tint(Colors.lake)
                            size(20, 20, Gravity.leading.center)
                            translate(0)
                        })
                    })
            }
                .layout(FILL, WRAP)
                .layoutWeight(6f)
            // Leftover width is shared by weight 6 : 1 : 0.3. Of the 7.3 total, the text column
            // gets about 82%, this spacer about 14% and the button about 4%.
            Spacer(1f)

            // requested must be false here, while the notice row needs it true, so the notice row
            // and this button are never shown together.
            Image(res = R.drawable.ic_more_horizontal_24)
                .imageTint(color = Colors.grey_60)
                .layout(56, 56)
                .layoutWeight(0.3f)
                .linearLayoutGravity(Gravity.center.trailing)
                .styleSimpleCircleButton()
                // shown only while a stop can still be requested
                .visible(scheduledDeliveryInfo?.stopDelivery()?.takeUnless { it.requested() }?.enabled() ?: false)
                .onClick {
                    // With null info the button is already hidden, and let skips the callback
                    // anyway.
                    scheduledDeliveryInfo?.let { callback.onClickScheduleDelivery(it) }
                }
        }
            .padding(32, 24)
            .background(RoundedRectangle(12) {
                // The fill and the padding belong to the background shape, separate from the
                // view's padding(32, 24) above.
                fill(Colors[R.color.aqua_05])
                padding(16, 8)
            })
            .elevation(3)
    }

}
