/*
 * One clickable row of the Account screen. The id given to the item is built from the icon and
 * text only, so two rows with the same icon and text share an id even if their click actions
 * differ. body builds the views once per holder and stores them in Ref. bind writes the icon, the
 * text and the click state every time the holder is bound.
 */
package com.quanelio.app.account.ui.account

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

/**
 * A row of the Account screen: icon, text and a chevron; a disabled row is greyed out and not clickable.
 */
class AccountItem(
    @DrawableRes private val icon: Int,
    private val text: String,
    private val isDisabled: Boolean,
    private val onClick: () -> Unit,
) : ElementItem<AccountItem.Ref>(Item.hash(icon, text), { Ref() }) {

    // Filled by referenceView inside body and read in bind, so body must run before bind.
    class Ref {
        lateinit var main: LinearLayout
        lateinit var iconView: ImageView
        lateinit var textView: Label
    }

    // Builds a 24 by 24 icon tinted aqua, the text, and a 24 by 24 chevron, laid out in one row
    // with padding of 16 on every side.
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image()
                .referenceView(ref::iconView)
                .imageTint(Colors.aqua)
                .layout(24, 24)
                .layoutMargin(trailing = 16)
            Text()
                .referenceView(ref::textView)
                .textSize(16)
                .textColor(Colors.ocean)
                .layout(0, WRAP, 1F)
            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors.concrete)
                .layout(24, 24)
        }
            .padding(horizontal = 16, vertical = 16)
            .background(Colors.white)
            .foregroundDefaultSelectable()
            .referenceView(ref::main)
    }

    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref
        ref.iconView.setImageResource(icon)
        ref.textView.text = text
        if (isDisabled) {
            // Holders are reused, so the listener from an earlier enabled bind is cleared
            // explicitly instead of being left in place.
            holder.itemView().setOnClickListener(null)
        } else {
            holder.itemView().setOnClickListener { onClick() }
        }
        // The flag is applied on every bind, so a reused row that was disabled is enabled again
        // when isDisabled is false.
        ref.main.disableChildrenViews(isDisabled)
    }
}
