/*
 * Adapt list item that binds a fixed title and text into the customer support info layout.
 */
package com.quanelio.app.customersupport.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class InfoItem extends Item<InfoItem.Holder> {

    final String title;
    final String text;

    public InfoItem(@NonNull String title, @NonNull String text) {
        super(0L);
        this.title = title;
        this.text = text;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_customer_support_info, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.title.setText(title);
        holder.text.setText(text);
    }

    /**
     * Title and text bind into the views with ids customer_support_working_hours_title and
     * customer_support_working_hours, so the layout must contain both or requireView fails.
     */
    static class Holder extends Item.Holder {

        final TextView title;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) requireView(R.id.customer_support_working_hours_title);
            text = (TextView) requireView(R.id.customer_support_working_hours);
        }

    }

}
