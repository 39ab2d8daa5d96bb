/*
 * Shows the next urgent delivery as a row with title and label that runs the callback when tapped,
 * but only while editable is true.
 */
package com.quanelio.app.delivery.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

@Deprecated
class NextUrgentDeliveryItem extends Item<NextUrgentDeliveryItem.Holder> {

    @NonNull final String title;
    @NonNull final String label;
    final boolean editable;
    @NonNull final Runnable callback;

    NextUrgentDeliveryItem(@NonNull String title, @NonNull String label, boolean editable, @NonNull Runnable callback) {
        // The id is built from title and label; editable and callback play no part in it.
        super(hash(title, label));
        this.title = title;
        this.label = label;
        this.editable = editable;
        this.callback = callback;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_delivery_next_urgent, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(title);
        holder.subtitle.setText(label);
        // editable drives three things together: the chevron's visibility, the row's enabled state
        // and its click listener. For example, with editable false the chevron is hidden, the row
        // is disabled and the listener is null, so taps do nothing.
        ViewUtils.setVisible(holder.chevron, editable);
        holder.itemView().setEnabled(editable);
        holder.itemView().setOnClickListener(!editable ? null : view -> callback.run());
    }

    static class Holder extends Item.Holder {

        final TextView title;
        final TextView subtitle;
        final View chevron;

        Holder(@NonNull View itemView) {
            super(itemView);
            this.title = requireView(R.id.title);
            this.subtitle = requireView(R.id.subtitle);
            this.chevron = requireView(R.id.chevron);
        }
    }
}
