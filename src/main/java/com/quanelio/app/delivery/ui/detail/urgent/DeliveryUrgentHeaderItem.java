/*
 * A list row that shows the urgent screen's title, description and an optional contract address.
 * It styles its subtitle, colors and card background for either on-demand or urgent mode. The
 * fragment's reduce method builds it once per load.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.strings.L10n;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.widget.AquaCard;

import io.noties.adapt.Item;

public class DeliveryUrgentHeaderItem extends Item<DeliveryUrgentHeaderItem.Holder> {

    private final String title;
    private final String description;
    private final CharSequence address;
    private final Boolean isOnDemandDelivery;

    /**
     * The fixed stable id 0 passed to super fits the single header per list.
     */
    public DeliveryUrgentHeaderItem(String title, String description, CharSequence address, Boolean isOnDemandDelivery) {
        super(0L);
        this.title = title;
        this.description = description;
        this.isOnDemandDelivery = isOnDemandDelivery;
        this.address = address;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_urgent_header, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.title.setText(title);
        holder.text.setText(description);
        holder.subtitle.setText(isOnDemandDelivery ? L10n.strings().on_demand_delivery_request_button() : L10n.strings().delivery_urgent_title());
        holder.title.setTextColor(isOnDemandDelivery ? Colors.INSTANCE.getOcean() : Colors.INSTANCE.getTitle_urgent());
        holder.subtitle.setTextColor(isOnDemandDelivery ? Colors.INSTANCE.getLake() : Colors.INSTANCE.getUrgent_50());
        holder.card.topBackgroundColor(isOnDemandDelivery ? Colors.INSTANCE.getAqua05() : Colors.INSTANCE.getNotification_urgent());

        // A null address hides the whole address row, not just the text.
        holder.addressLayout.setVisibility(address == null ? View.GONE : View.VISIBLE);
        holder.address.setText(address);
    }

    /**
     * The views are resolved by requireView when the holder is created, so the inflated layout
     * must contain every id listed here.
     */
    static class Holder extends Item.Holder {

        final TextView address = requireView(R.id.address);
        final TextView title = requireView(R.id.title);
        final TextView text = requireView(R.id.text);
        final TextView subtitle = requireView(R.id.subtitle);
        final AquaCard card = requireView(R.id.delivery_card);
        final LinearLayout addressLayout = requireView(R.id.addressLayout);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
