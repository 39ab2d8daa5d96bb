/*
 * Shows a trial row with a title and a subtitle and, when Callbacks is given, forwards taps on the
 * whole row to it. It inflates the same row layout as NextDeliveryItem, so its Holder looks up the
 * same title and subtitle views.
 */
package com.quanelio.app.delivery.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;

import io.noties.adapt.Item;

@Deprecated
public class DeliveryTrialItem extends Item<DeliveryTrialItem.Holder> {

    public interface Callbacks {
        void onClick();
    }

    @NonNull final String title;
    @NonNull final String subtitle;
    @Nullable final Callbacks callbacks;

    public DeliveryTrialItem(@NonNull String title,
                             @NonNull String subtitle,
                             @Nullable Callbacks callbacks) {
        // hash() gets no arguments here, so every instance has the same id whatever its texts are.
        super(hash());
        this.title = title;
        this.subtitle = subtitle;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_delivery_next, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);

        // Without callbacks the listener is set to null, which also removes one left on a reused
        // holder by an earlier bind.
        View.OnClickListener listener = callbacks == null ? null : view -> callbacks.onClick();
        holder.itemView().setOnClickListener(listener);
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
