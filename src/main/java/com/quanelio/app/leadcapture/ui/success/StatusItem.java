/*
 * List row that renders a HeaderView with an icon, title and subtitle. createHolder inflates the
 * header layout, and bind copies the three values into that view each time the row is bound.
 */
package com.quanelio.app.leadcapture.ui.success;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.widget.HeaderView;

import io.noties.adapt.Item;

class StatusItem extends Item<StatusItem.Holder> {

    final CharSequence subtitle;
    final CharSequence title;
    final int icon;

    StatusItem(@DrawableRes int icon, @NonNull CharSequence title, @NonNull CharSequence subtitle) {
        // The item id comes from title and subtitle only, so two status items with the same texts
        // but different icons share an id.
        super(hash(title, subtitle));
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_header_view, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        final HeaderView headerView = holder.headerView;
        headerView.setIcon(icon);
        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
    }

    static class Holder extends Item.Holder {
        final HeaderView headerView;

        Holder(@NonNull View view) {
            super(view);
            // The view must exist in adapter_header_view, the layout createHolder inflates.
            this.headerView = requireView(R.id.header_view);
        }
    }
}
