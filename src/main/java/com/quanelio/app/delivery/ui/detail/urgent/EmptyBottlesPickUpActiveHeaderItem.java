/*
 * Displays a fixed title and description in the urgent-delivery empty-bottles header layout as an
 * item of an Adapt list. The item id is hashed from both strings, so two headers with the same
 * text get the same id. createHolder inflates the layout, the Holder finds the title and text
 * views, and bind fills them.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

/**
 * Header of the urgent-delivery screen telling that the pick-up of empty bottles is active.
 */
public class EmptyBottlesPickUpActiveHeaderItem extends Item<EmptyBottlesPickUpActiveHeaderItem.Holder> {

    private final String title;
    private final String description;

    public EmptyBottlesPickUpActiveHeaderItem(String title, String description) {
        super(hash(title, description));
        this.title = title;
        this.description = description;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_urgent_empty_bottles_header, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.title.setText(title);
        holder.text.setText(description);
    }

    static class Holder extends Item.Holder {

        /**
         * These initializers run after super(itemView) returns, so the holder's view is already
         * set when they look up the ids.
         */
        final TextView title = requireView(R.id.title);
        final TextView text = requireView(R.id.text);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
