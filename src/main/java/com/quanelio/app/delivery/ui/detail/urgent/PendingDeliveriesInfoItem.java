/*
 * Shows two counts as "n/max" text and as a progress bar, and runs a supplied action when the row
 * is tapped. The constructor takes boxed Integers and unboxes them into int fields, so a null for
 * either one throws NullPointerException during construction. The item id is hashed from the two
 * values.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

/**
 * The urgent deliveries still available of the plan ({@code saldoAvisos} of {@code saldoAvisosMax});
 * a click opens the "adjust your plan" warning.
 */
public class PendingDeliveriesInfoItem extends Item<PendingDeliveriesInfoItem.Holder> {

    private final int saldoAvisos;
    private final int saldoAvisosMax;
    private final Runnable onClick;

    public PendingDeliveriesInfoItem(Integer saldoAvisos, Integer saldoAvisosMax, Runnable onClick) {
        super(hash(saldoAvisos, saldoAvisosMax));
        this.saldoAvisos = saldoAvisos;
        this.saldoAvisosMax = saldoAvisosMax;
        this.onClick = onClick;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_urgent_pending_deliveries, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        // For example, 2 of 5 shows "2/5", and the bar gets max 5 and progress 2.
        holder.text.setText(saldoAvisos + "/" + saldoAvisosMax);
        holder.progress.setMax(saldoAvisosMax);
        holder.progress.setProgress(saldoAvisos);
        // The listener is set on every bind, so a recycled view runs the action of the item it
        // currently shows.
        holder.itemView().setOnClickListener(v -> onClick.run());
    }

    static class Holder extends Item.Holder {

        final TextView text = requireView(R.id.text);
        final ProgressBar progress = requireView(R.id.progress);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
