/*
 * A list row that shows one subtitle string in a TextView, inflated from its own layout.
 * BillingInfoFragment adds it above the fields only when the subtitle is non-empty.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

class BillingInfoSubtitleItem extends Item<BillingInfoSubtitleItem.Holder> {

    private final String subtitle;

    protected BillingInfoSubtitleItem(String subtitle) {
        // The id is derived from the class and the text, so two subtitle items with the same text
        // share an id.
        super(hash(BillingInfoSubtitleItem.class, subtitle));
        this.subtitle = subtitle;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_billing_subtitle, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.textView.setText(subtitle);
    }

    static class Holder extends Item.Holder {

        final TextView textView = requireView(R.id.subtitle);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
