/*
 * A text row that, when tapped anywhere, hands its stored messages URL to a callback; showing the
 * text is left to TextItem with a dedicated layout.
 */
package com.quanelio.app.delivery.ui.history;

import com.quanelio.R;
import com.quanelio.ui.adapt.TextItem;

import io.noties.adapt.CachingHolder;

public class DeliveryHistoryMessagesItem extends TextItem {

    private final Callbacks callbacks;
    private final String messagesUrl;

    public interface Callbacks {
        void onMessagesClick(String url);
    }

    public DeliveryHistoryMessagesItem(CharSequence text, String messagesUrl, Callbacks callbacks) {
        super(text, R.layout.adapt_delivery_history_details_messages);
        this.callbacks = callbacks;
        this.messagesUrl = messagesUrl;
    }

    @Override
    public void bind(CachingHolder holder) {
        super.bind(holder);
        // The listener is set again on every bind, so a recycled view reports this item's URL and
        // not one from an earlier item.
        holder.itemView().setOnClickListener(v -> callbacks.onMessagesClick(messagesUrl));
    }
}
