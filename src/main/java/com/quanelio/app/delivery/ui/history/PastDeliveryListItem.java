/*
 * One delivery row in the history list, with the date as the title and a subtitle marking the
 * delivery as urgent or normal from the list labels. The item id is a hash of the delivery id, and
 * a tap passes the delivery to Callbacks.
 */
package com.quanelio.app.delivery.ui.history;

import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.delivery.DeliveryHistoryInfo;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.ui.utils.ContextUtils;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class PastDeliveryListItem extends ItemLayout {

    private final PastDelivery delivery;
    private final DeliveryHistoryInfo.ListLabels listLabels;
    private final Callbacks callbacks;
    /**
     * Affects only the subtitle color of urgent rows.
     */
    private final Boolean isOnDemand;

    public interface Callbacks {
        void onClick(PastDelivery pastDelivery);
    }

    public PastDeliveryListItem(PastDelivery delivery, DeliveryHistoryInfo.ListLabels listLabels, Callbacks callbacks, Boolean isOnDemand) {
        super(hash(delivery.id()), R.layout.adapt_delivery_history_delivery);

        this.delivery = delivery;
        this.listLabels = listLabels;
        this.callbacks = callbacks;
        this.isOnDemand = isOnDemand;
    }

    @Override
    public void bind(CachingHolder holder) {
        final TextView titleView = holder.requireView(R.id.title);
        final TextView subtitleView = holder.requireView(R.id.subtitle);

        titleView.setText(delivery.dateText());

        final String subtitleText;
        final int subtitleColor;

        // Urgent rows that are not on demand get rose red, while urgent rows on demand get
        // concrete like normal rows; the subtitle text still differs by urgency.
        if (delivery.urgent()) {
            subtitleText = listLabels.deliveryUrgent();
            subtitleColor = isOnDemand ? R.color.concrete : R.color.rose_red;
        } else {
            subtitleText = listLabels.deliveryNormal();
            subtitleColor = R.color.concrete;
        }

        subtitleView.setText(subtitleText);
        subtitleView.setTextColor(ContextUtils.getColor(subtitleView.getContext(), subtitleColor));

        // The listener is reset on every bind, so a recycled row reports the current delivery.
        holder.itemView().setOnClickListener(v -> {
            callbacks.onClick(delivery);
        });
    }
}
