/*
 * Shows the next delivery as a tappable row: the title and label go into the row's title and
 * subtitle views, and any tap on the row runs the given callback.
 */
package com.quanelio.app.delivery.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

@Deprecated
class NextDeliveryItem extends Item<NextDeliveryItem.Holder> {

    @NonNull final String title;
    @NonNull final String label;
    @NonNull final Runnable callback;

    NextDeliveryItem(@NonNull String title, @NonNull String label, @NonNull Runnable callback) {
        // The id comes from title and label, so an item that differs only in its callback keeps
        // the same id.
        super(hash(title, label));
        this.title = title;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_delivery_next, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(title);
        holder.subtitle.setText(label);
        // A listener is set on every bind, replacing whatever a reused holder carried from a
        // previous item.
        holder.itemView().setOnClickListener(view -> callback.run());
    }

    static class Holder extends Item.Holder {

        final TextView title;
        final TextView subtitle;

        Holder(@NonNull View itemView) {
            super(itemView);

            this.title = requireView(R.id.title);
            this.subtitle = requireView(R.id.subtitle);
        }
    }
}
