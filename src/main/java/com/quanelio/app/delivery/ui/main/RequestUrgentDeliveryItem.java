/*
 * Shows a single-label row from the urgent request layout whose taps run the given callback.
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
class RequestUrgentDeliveryItem extends Item<RequestUrgentDeliveryItem.Holder> {

    @NonNull
    final String label;
    @NonNull
    final Runnable callback;

    RequestUrgentDeliveryItem(@NonNull String label,
                              @NonNull Runnable callback) {
        // Only the label feeds the id, so two items with the same label but different callbacks
        // share it.
        super(hash(label));
        this.label = label;
        this.callback = callback;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_delivery_request_urgent, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.label.setText(label);
        // Set on every bind, so a reused holder always runs this item's callback.
        holder.itemView().setOnClickListener(view -> callback.run());
    }

    static class Holder extends Item.Holder {

        final TextView label;

        Holder(@NonNull View itemView) {
            super(itemView);
            this.label = requireView(R.id.label);
        }
    }
}
