/*
 * Builds and binds one list row for an urgent delivery with the adapt UI element DSL. body creates
 * the view tree and stores the two text views in a Ref through referenceView. bind then fills them
 * from the constructor values, so body must have run before bind reads the lateinit fields.
 * isRequested picks the title colour, canEdit decides whether a click listener is set, and
 * isDisabled goes to disableChildrenViews.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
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

/**
 * List [ElementItem] for an urgent delivery row.
 * It displays the title and message, calls back on clicks when editable and
 * disables its child views when needed.
 *
 * @property title Title of the urgent delivery row
 * @property message More information about the urgent delivery
 * @property isRequested if the urgent delivery is already requested; selects the title colour
 * @property callbacks Action triggered when clicked, only if [canEdit] is true
 */
class DeliveriesUrgentDeliveryItem(
    val title: String,
    val message: String?,
    val isRequested: Boolean,
    val canEdit: Boolean,
    private val isDisabled: Boolean,
    val callbacks: () -> Unit
) : ElementItem<DeliveriesUrgentDeliveryItem.Ref>(0L, ::Ref) {

    /**
     * Holds the views captured in body so bind can update them without a lookup; each lateinit
     * field throws if read before body assigns it.
     */
    class Ref {
        lateinit var titleView: TextView
        lateinit var messageView: TextView
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image(R.drawable.ic_urgent_delivery)
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .imageTint(Colors.get(R.color.rose_red))
                .padding(2)
                .layout(42, 42)
            // Width 0 with weight 1f lets the text column fill the space left between the fixed 42
            // and 32 sized icons.
            VStack {
                Text()
                    .referenceView(ref::titleView)
                    .textSize(16)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                Text()
                    .referenceView(ref::messageView)
                    .textSize(14)
                    .textColor(Colors.get(R.color.grey_60))
            }.layout(0, WRAP, 1f)
                .layoutMargin(12)
            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors.get(R.color.urgent_40))
                .layout(32, 32)

        }.padding(32, 24)
            .background(RoundedRectangle(12) {
                padding(16, 8)
                fill(hex("#FBE9F3"))
            })
            .foregroundDefaultSelectable()
            .clipToOutline()

    }

    override fun bind(holder: Holder<Ref>) {

        // Chosen on each bind: true gives urgent_60, false gives grey_80, so the colour always
        // follows the current item.
        val color = if (isRequested)
            Colors.get(R.color.urgent_60)
        else {
            Colors.get(R.color.grey_80)
        }
        holder.ref.titleView.apply {
            text = title
            setTextColor(color)
        }
        // message may be null, and a TextView given null text shows nothing.
        holder.ref.messageView.text = message

        // Passing null when canEdit is false removes any listener set by an earlier bind, so the
        // row runs no callback.
        holder.itemView().setOnClickListener(
            if (canEdit) {
                View.OnClickListener { callbacks() }
            } else null
        )

        // Called with false as well as true, so the flag from the current item replaces whatever
        // an earlier bind applied.
        holder.itemView().disableChildrenViews(isDisabled)
    }
}
