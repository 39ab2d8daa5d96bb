/*
 * Shows a nested list of adapt items stacked vertically inside one row. createHolder builds a
 * full-width, wrap-content vertical LinearLayout, and the holder attaches an Adapt instance to it
 * through AdaptViewGroup. Each bind then hands the stored item list to that instance, which
 * creates or rebinds the child views.
 */
package com.quanelio.ui.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import java.util.List;

public class VListItem extends Item<VListItem.Holder> {

    private List<Item<?>> items;

    public VListItem(long id, List<Item<?>> items) {
        super(id);
        this.items = items;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {

        final Context context = parent.getContext();

        final LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        return new Holder(view);
    }

    @Override
    public void bind(Holder holder) {
        // The list is passed on every bind, so a reused holder shows whichever VListItem bound it
        // last.
        holder.adapt.setItems(items);
    }

    static class Holder extends io.noties.adapt.Item.Holder {

        final Adapt adapt;

        public Holder(@NonNull LinearLayout itemView) {
            super(itemView);
            this.adapt = AdaptViewGroup.init(itemView);
        }
    }
}
