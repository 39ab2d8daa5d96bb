/*
 * A row in an io.noties.adapt list that shows one address next to an icon. createHolder inflates
 * the row layout, and bind tints the icon, sets the address text and paints the row background in
 * the same tint color.
 */
package com.quanelio.app.delivery.ui.detail.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ColorUtils;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Item;

public class DeliveryAddressItem extends Item<DeliveryAddressItem.Holder> {

    /**
     * Shown as is. bind does not format or trim it.
     */
    private final CharSequence address;
    private final int tintColor;

    public DeliveryAddressItem(long id, CharSequence address, int tintColor) {
        super(id);
        this.address = address;
        this.tintColor = tintColor;
    }

    public DeliveryAddressItem(CharSequence address, int tintColor) {
        // The id comes only from hash(address), so two items with the same address but different
        // tints get the same id.
        this(hash(address), address, tintColor);
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DeliveryAddressItem.Holder(
                inflater.inflate(R.layout.adapt_delivery_address,
                        parent,
                        false
                )
        );
    }

    @Override
    public void bind(Holder holder) {
        holder.iconView.setColor(tintColor);
        holder.textView.setText(address);
        // The background reuses the tint color, passed through ColorUtils.applyAlpha with 20, so
        // the row and the icon stay in one color.
        holder.itemView().setBackgroundColor(ColorUtils.applyAlpha(tintColor, 20));
    }

    static class Holder extends Item.Holder {

        final IconView iconView;
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            iconView = requireView(R.id.icon);
            textView = requireView(R.id.text);
        }
    }
}
