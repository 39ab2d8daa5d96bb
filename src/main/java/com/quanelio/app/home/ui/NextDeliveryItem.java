/*
 * Binds a clickable card showing a title and a text, with the title tinted rose_red when isUrgent
 * is set and lake otherwise. Any tap on the card calls Callbacks.onClick with no argument.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class NextDeliveryItem extends Item<NextDeliveryItem.Holder> {

    public interface Callbacks {
        void onClick();
    }

    private final boolean isUrgent;
    private final String title;
    private final String text;
    private final Callbacks callbacks;

    public NextDeliveryItem(
            boolean isUrgent,
            String title,
            String text,
            Callbacks callbacks
    ) {
        // Passes 0 as the stable id, so every item built through this constructor shares the same
        // id.
        this(0, isUrgent, title, text, callbacks);
    }

    public NextDeliveryItem(
            long stableId,
			boolean isUrgent,
			String title,
			String text,
			Callbacks callbacks
    ) {
		super(stableId);
		this.isUrgent = isUrgent;
		this.title = title;
		this.text = text;
		this.callbacks = callbacks;
	}

    @NonNull @Override public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_next_delivery, parent, false));
    }

    @Override public void bind(@NonNull Holder holder) {
        // Picks a color resource id first, and the next line resolves it against the title's
        // context.
        final int color = isUrgent ? R.color.rose_red : R.color.lake;
        holder.titleView.setTextColor(holder.titleView.getContext().getColor(color));
        holder.titleView.setText(title);
        holder.textView.setText(text);
        // The listener is reassigned on every bind, so a recycled view always reports to this
        // item's callbacks.
        holder.itemView().setOnClickListener(view -> callbacks.onClick());
    }

    static class Holder extends Item.Holder {

        final TextView titleView;
        final TextView textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            titleView = requireView(R.id.title);
            textView = requireView(R.id.text);
        }
    }
}
