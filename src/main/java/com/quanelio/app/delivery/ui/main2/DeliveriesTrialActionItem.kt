/*
 * Builds and binds one list row: a tappable rounded card with an icon, a title, an optional
 * description and a trailing chevron. body builds the views once and stores handles to them, and
 * to the background drawable, in a Ref. bind then uses that Ref to set text, tints, background
 * fill and the click listener for the current item. isUrgent picks rose or aqua colors, enable set
 * to false swaps them for greys, and isDisabled turns the icon and background silver.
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

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceElement
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.image
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

/**
 * The icon resource value doubles as the item id. enable and isDisabled are independent: enable
 * drives colors and clicks, and isDisabled drives the silver tint and child disabling.
 */
class DeliveriesTrialActionItem(
    val icon: Int,
    val title: String,
    val description: String?,
    val isUrgent: Boolean,
    val enable: Boolean = true,
    private val isDisabled: Boolean,
    val onClick: (() -> Unit)?
) : ElementItem<DeliveriesTrialActionItem.Ref>(
    icon.toLong(),
    ref = ::Ref
) {

    /**
     * Fields are filled by the reference calls in body, so bind must only run after body has built
     * the views.
     */
    class Ref {
        lateinit var backgroundShape: ShapeDrawable<Unit>
        lateinit var iconView: ViewElement<ImageView, *>
        lateinit var titleView: TextView
        lateinit var messageView: TextView
        lateinit var disclosureView: ViewElement<ImageView, *>
    }

    /**
     * The background drawable is kept in the Ref so bind can change its fill per item without
     * rebuilding it.
     */
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack(Gravity.center.vertical) {
            Image()
                .layout(42, 42)
                .referenceElement(ref::iconView)
            // Zero width with weight 1 lets this column take all leftover space, pushing the
            // chevron to the far edge.
            VStack {
                Text()
                    .textSize(16)
                    .textColor(Colors.get(R.color.grey_80))
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .referenceView(ref::titleView)
                // Collapses when bound with an empty description.
                Text()
                    .textSize(16)
                    .textColor(Colors.get(R.color.grey_60))
                    .textHideIfEmpty()
                    .referenceView(ref::messageView)
            }
                .layoutMargin(12)
                .layout(0, WRAP, 1F)
            Image(R.drawable.ic_chevron_right_24dp_white)
                .referenceElement(ref::disclosureView)

        }
            .padding(32, 22)
            .background(RoundedRectangle(12) { padding(16, 6) }.newDrawable().reference(ref::backgroundShape))
            .foregroundDefaultSelectable()
            .clipToOutline()

    }

    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref

        var dynamicColor = when {
            isUrgent -> Colors.get(R.color.rose_red)
            else -> Colors.get(R.color.aqua_60)
        }

        var dynamicBackgroundColor = when {
            isUrgent -> hex("#FBE9F3")
            else -> hex("#E0F9FF")
        }

        // enable set to false overrides urgency. For example, an urgent but disabled row gets a
        // grey_80 tint on a grey_05 background instead of rose on pink.
        if (!enable) {
            dynamicColor = Colors.get(R.color.grey_80)
            dynamicBackgroundColor = Colors.get(R.color.grey_05)
        }

        // isDisabled silvers only the icon. The chevron below keeps dynamicColor.
        ref.iconView
            .image(icon)
            .imageTint(if (!isDisabled) dynamicColor else Colors.silver)
            .render()
        ref.disclosureView.imageTint(dynamicColor).render()
        ref.titleView.text = title
        ref.messageView.text = description

        // The fill is changed inside invalidate so the drawable redraws with the new color.
        ref.backgroundShape
            .invalidate {
                ref.backgroundShape.shape.fill(if (!isDisabled) dynamicBackgroundColor else Colors.silver)
            }
        // The listener is always reassigned, set to null when the row is not enabled or onClick is
        // null, so a reused view never keeps a previous item's click.
        if (enable) {
            holder.itemView().setOnClickListener(if (onClick != null) View.OnClickListener {
                onClick.invoke()
            } else null)
        } else {
            holder.itemView().setOnClickListener(null)
        }

        holder.itemView().disableChildrenViews(isDisabled)

    }
}
