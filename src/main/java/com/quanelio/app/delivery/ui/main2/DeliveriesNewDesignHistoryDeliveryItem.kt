/*
 * Builds one list row for a history entry: a history icon, a title that fills the remaining width,
 * and a chevron, all inside a rounded light-grey card. body builds the view tree once and stores
 * the title TextView in Ref. bind then sets the title, sends clicks to callbacks and passes
 * isDisabled to the row's child views. Every instance gives ElementItem the id 0L.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

class DeliveriesNewDesignHistoryDeliveryItem(val title: String, private val isDisabled: Boolean, val callbacks: () -> Unit) : ElementItem<DeliveriesNewDesignHistoryDeliveryItem.Ref>(0L, ::Ref) {

    class Ref {
        /**
         * Assigned by referenceView in body, so bind must run after body has built the view, or
         * reading it throws UninitializedPropertyAccessException.
         */
        lateinit var titleView: TextView
    }


    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image(R.drawable.ic_history)
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .imageTint(Colors.get(R.color.grey_50))
                .padding(4)
                .layout(36, 36)
            // A width of 0 with weight 1f lets the title take all the space left between the
            // 36-wide icon and the 32-wide chevron.
            VStack {
                Text()
                    .referenceView(ref::titleView)
                    .textSize(16)
                    .textColor(Colors.get(R.color.grey_80))
                    .textFontStyle(FontStyle.REGULAR)
            }.layout(0, WRAP, 1f)
                .layoutMargin(12)
            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors.get(R.color.grey_40))
                .layout(32, 32)

        }.padding(32, 16)
            .background(RoundedRectangle(12) {
                padding(16, 4)
                fill(hex("#F7F8FA"))
            })
            .foregroundDefaultSelectable()
            .clipToOutline()
    }


    override fun bind(holder: Holder<Ref>) {
        holder.ref.titleView.text = title
        // The listener is set again on each bind and replaces the earlier one, so a reused row
        // calls the callbacks of the item bound to it now.
        holder.itemView().setOnClickListener { callbacks.invoke() }
        holder.itemView().disableChildrenViews(isDisabled)
    }
}
