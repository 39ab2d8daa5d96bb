/*
 * A row with a header and body text, where the header can start with a small tinted location icon.
 * When no id is given, the id is a hash of the flag, header and text, so identical content
 * produces the same id. The icon is drawn through a DrawableSpan placed over the first of two
 * spaces added in front of the header.
 */
package com.quanelio.app.delivery.ui.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.text.DrawableSpan;
import com.quanelio.ui.utils.DrawableUtils;

import io.noties.adapt.Item;

import java.util.Objects;

public class DeliveryHistoryTextItem extends Item<DeliveryHistoryTextItem.Holder> {

    private final boolean addHomeIcon;
    private final String header;
    private final String text;

    public DeliveryHistoryTextItem(long id, boolean addHomeIcon, String header, String text) {
        super(id);
        this.addHomeIcon = addHomeIcon;
        this.header = header;
        this.text = text;
    }

    public DeliveryHistoryTextItem(boolean addHomeIcon, String header, String text) {
        // The id comes from the content, so changing the header, text or flag gives a new id.
        this(hash(addHomeIcon, header, text), addHomeIcon, header, text);
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_history_text, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        final Context context = holder.headerView.getContext();
        // The icon span is built on every bind, and only when the flag is set.
        holder.headerView.setText(addHomeIcon ? addHomeIcon(context, header) : header);
        holder.textView.setText(text);
    }

    private CharSequence addHomeIcon(Context context, String text) {

        // requireNonNull throws right here if the drawable cannot be loaded, instead of failing
        // later at setBounds.
        final Drawable d = Objects.requireNonNull(context.getDrawable(R.drawable.ic_location_on_24dp_white));
        // Converts 12dp to pixels and rounds by adding 0.5 before truncating: at density 2.0, 24 +
        // 0.5 gives 24 px, and at 1.5, 18 + 0.5 gives 18 px.
        final int size1 = (int) (12.F * context.getResources().getDisplayMetrics().density + 0.5F);
        d.setBounds(0, 0, size1, size1);

        // The span covers index 0 to 1, the first space, and the second space keeps a gap between
        // the icon and the header text.
        final SpannableString spannableString = new SpannableString("  " + text);
        // The icon is tinted with the lake color, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
        // growing over text inserted at its edges.
        spannableString.setSpan(new DrawableSpan(DrawableUtils.setColor(d, context.getColor(R.color.lake))), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    static class Holder extends Item.Holder {

        final TextView headerView;
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            headerView = requireView(R.id.header);
            textView = requireView(R.id.text);
        }
    }
}
