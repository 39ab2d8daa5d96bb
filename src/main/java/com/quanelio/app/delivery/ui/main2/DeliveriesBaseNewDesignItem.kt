/*
 * Builds a tappable card row with a leading icon, a title with an optional message under it, and a
 * trailing chevron, all styled by a mutable attribute bundle. The view tree is built once in body,
 * which stores the two text views into a Ref through referenceView. bind then fills in the text,
 * applies the title colour, sets or clears the click listener and applies the disabled state. This
 * means the Ref fields must be set by body before bind runs.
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

import java.util.UUID

/**
 * The id comes from a fresh random UUID, so each instance has its own id even when two items carry
 * the same content.
 */
class DeliveriesBaseNewDesignItem(
    val title: String,
    val message: String?,
    val imageItem: Int,
    private val isDisabled: Boolean,
    val componentsAttributes: ComponentsAttributes = ComponentsAttributes(),
    val canCallback: Boolean = true,
    val callbacks: () -> Unit
) :  ElementItem<DeliveriesBaseNewDesignItem.Ref>(UUID.randomUUID().leastSignificantBits, {
    Ref()
}) {
    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref
        ref.titleView.text = title
        ref.messageView.text = message
        // This runs in bind, so it replaces the grey_80 colour that body sets on the title.
        ref.titleView.setTextColor(componentsAttributes.titleColor)
        // When canCallback is false, the listener is set to null so that a recycled view keeps no
        // handler from an earlier item.
        holder.itemView().setOnClickListener(if (canCallback) View.OnClickListener { callbacks() } else null)
        holder.itemView().run {
            disableChildrenViews(isDisabled)
        }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            // A rounded background is added only when imageBackgroundColor is non-null. Its radius
            // is taken from imageRadius.width, so the default of 0 gives square corners.
            Image(imageItem)
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .imageTint(componentsAttributes.imageTint)
                .padding(componentsAttributes.imagePadding)
                .also { image -> componentsAttributes.imageBackgroundColor?.let { color -> image.background(RoundedRectangle(componentsAttributes.imageRadius.width) { fill(hex(color)) }) } }
                .layout(componentsAttributes.imageLayoutParams.width,
                    componentsAttributes.imageLayoutParams.height
                )
            // A width of 0 with weight 1 lets the text column take all the width left between the
            // icon and the chevron.
            VStack {
                Text().referenceView(ref::titleView).textSize(componentsAttributes.titleSize).textColor(Colors[R.color.grey_80]).textFontStyle(componentsAttributes.titleFontStyle)
                Text().referenceView(ref::messageView).textColor(componentsAttributes.descriptionColor).textSize(componentsAttributes.messageTextSize)
            }.layout(0, wrap, 1f).layoutMargin(12)
            Image(R.drawable.ic_chevron_right_24dp_white).imageTint(componentsAttributes.nextImageTint).layout(32,32)
        }.padding(componentsAttributes.paddingGeneral.width, componentsAttributes.paddingGeneral.height)
            .background(RoundedRectangle(12){
                padding(16,4)
                // A non-null componentsBackgroundColor takes precedence, and backgroundHex is used
                // only when it is null.
                fill(componentsAttributes.componentsBackgroundColor ?: hex(componentsAttributes.backgroundHex))
            })
            .foregroundDefaultSelectable()
            .clipToOutline()
    }

    // Reading either field before body has assigned it throws
    // UninitializedPropertyAccessException.
    class Ref {
        lateinit var titleView : TextView
        lateinit var messageView : TextView
    }

    // The LayoutParams fields are used only as width/height pairs. For paddingGeneral, width is
    // the horizontal padding and height is the vertical padding (32 and 16 by default). For
    // imageRadius, only width is read.
    data class ComponentsAttributes(
        var titleColor: Int = Colors[R.color.grey_80],
        var titleFontStyle: FontStyle = FontStyle.REGULAR,
        var messageTextSize: Int = 16,
        var imageTint: Int = Colors[R.color.grey_50],
        var imagePadding: Int = 4,
        var imageLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(36,36),
        var nextImageTint: Int = Colors[R.color.grey_40],
        var backgroundHex: String = "#F7F8FA",
        var paddingGeneral : ViewGroup.LayoutParams = ViewGroup.LayoutParams(32,16),
        var titleSize: Int = 16,
        var descriptionColor: Int = Colors[R.color.grey_60],
        var componentsBackgroundColor: Int? = null,
        var imageBackgroundColor: String? = null,
        var imageRadius: ViewGroup.LayoutParams = ViewGroup.LayoutParams(0, 0)
    )
}
