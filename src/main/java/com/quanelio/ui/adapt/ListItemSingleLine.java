/*
 * A single-line text row that reports taps back with the item itself.
 */
package com.quanelio.ui.adapt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListItemSingleLine extends ItemLayout {

    public interface Callbacks {
        void onItemClick(ListItemSingleLine item);
    }

    private final CharSequence title;
    private final View.OnClickListener listener;

    public ListItemSingleLine(long id, CharSequence title, @Nullable Callbacks callbacks) {
        super(id, R.layout.adapt_list_single_line);
        this.title = title;
        // The listener is built once, here, and captures this item; a null callbacks gives a null
        // listener.
        this.listener = callbacks != null
            ? view -> callbacks.onItemClick(this)
            : null;
    }

    public ListItemSingleLine(CharSequence title, @Nullable Callbacks callbacks) {
        this(hash(title), title, callbacks);
    }

    public ListItemSingleLine(CharSequence title) {
        this(title, null);
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView titleView = holder.requireView(R.id.title);
        titleView.setText(title);

        // Setting the listener on every bind, even when it is null, replaces any listener left on
        // a recycled view by a previous item.
        holder.itemView().setOnClickListener(listener);
    }
}
