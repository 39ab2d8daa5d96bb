/*
 * Shows one billing error message as a list row; the message is fixed at construction and written
 * to the text view on each bind.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

class BillingInfoErrorItem extends Item<BillingInfoErrorItem.Holder> {

    private final String error;

    protected BillingInfoErrorItem(String error) {
        // The message is part of the hash, so a different message gives a different id and shows
        // up as a new item.
        super(hash(BillingInfoErrorItem.class, error));
        this.error = error;
    }

    static class Holder extends Item.Holder {

        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = (TextView) requireView(R.id.text);
        }
    }

    @Override
    public Holder createHolder(LayoutInflater layoutInflater, ViewGroup container) {
        return new Holder(layoutInflater.inflate(R.layout.adapt_billing_error, container, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.textView.setText(error);
    }
}
