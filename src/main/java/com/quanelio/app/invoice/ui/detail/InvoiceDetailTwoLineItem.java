/*
 * Binds a title and an optional value into the two-line list layout, with the item id hashed from
 * both. The public two-argument constructor never allows copying. The package-visible
 * three-argument constructor is the one the section factory uses.
 */
package com.quanelio.app.invoice.ui.detail;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.core.utils.ClipboardUtil;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

// A title with its value below; a value that can be copied is copied on click
public class InvoiceDetailTwoLineItem extends ItemLayout {

    private final CharSequence title;
    private final CharSequence value;
    private final boolean canCopyToClipboard;

    public InvoiceDetailTwoLineItem(@NonNull CharSequence title, @Nullable CharSequence value) {
        this(title, value, false);
    }

    InvoiceDetailTwoLineItem(@NonNull CharSequence title, @Nullable CharSequence value, boolean canCopyToClipboard) {
        super(hash(title, value), R.layout.adapt_list_2_lines);
        this.title = title;
        this.value = value;
        this.canCopyToClipboard = canCopyToClipboard;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final TextView titleView = holder.requireView(R.id.title);
        final TextView subtitleView = holder.requireView(R.id.subtitle);

        titleView.setText(title);
        subtitleView.setText(value);

        // Copying needs both the flag and a non-empty value; for example, a copyable row with a
        // null value stays inert.
        if (canCopyToClipboard && !TextUtils.isEmpty(value)) {
            holder.itemView().setOnClickListener(v -> ClipboardUtil.copy(value.toString(), true));
        } else {
            // Both the listener and clickable are reset, because a recycled view may still carry a
            // copyable row's listener. setOnClickListener(null) alone would leave the view
            // clickable.
            holder.itemView().setOnClickListener(null);
            holder.itemView().setClickable(false);
        }
    }
}
