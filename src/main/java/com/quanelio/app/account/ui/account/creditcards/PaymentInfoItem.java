/*
 * A list row with a title, an optional subtitle and a click action, shown through the Adapt
 * library. createHolder inflates the row layout, and bind writes the texts and wires a debounced
 * click that runs the stored Runnable.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.OnClickListenerWithDebounce;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

class PaymentInfoItem extends Item<PaymentInfoItem.Holder> {

    private final String title;
    private final String subtitle;
    private final Runnable onClick;

    PaymentInfoItem(String title, String subtitle, Runnable onClick) {
        // The id is hashed from the class, title and subtitle, so two rows with the same texts
        // share an id, and changing either text yields a new one.
        super(hash(PaymentInfoItem.class, title, subtitle));
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_payment, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);

        // TextUtils.isEmpty is true for null as well as an empty string, so either one hides the
        // subtitle line.
        ViewUtils.setVisible(holder.subtitleView, !TextUtils.isEmpty(subtitle));

        holder.itemView().setOnClickListener(new OnClickListenerWithDebounce(v -> onClick.run()));
    }

    static class Holder extends Item.Holder {

        final TextView titleView = requireView(R.id.title);
        final TextView subtitleView = requireView(R.id.subtitle);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
