/*
 * Shows a trial customer's advantages card as one adapter item: header, title, message and an
 * icon. A click on the card sends the card's url to the Callbacks. bind loads the icon from its
 * url through the app's Picasso when one is given, and otherwise shows the bundled dispenser
 * drawable. It then applies isDisabled to the item's main view. The item id is a hash of the
 * TrialAdvantages object, so that object's hashCode decides which items share an id.
 */
package com.quanelio.app.home.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;

import io.noties.adapt.Item;

/**
 * Home card of a trial customer with the advantages of the service; a tap opens their page.
 */
class TrialAdvantagesItem extends Item<TrialAdvantagesItem.Holder> {

    interface Callbacks {
        void onClick(String url);
    }

    private final HomeInfo.TrialAdvantages trialAdvantages;
    private final Boolean isDisabled;
    private final Callbacks callbacks;

    TrialAdvantagesItem(HomeInfo.TrialAdvantages trialAdvantages, Boolean isDisabled, Callbacks callbacks) {
        super(hash(trialAdvantages));
        this.trialAdvantages = trialAdvantages;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @NonNull @Override public TrialAdvantagesItem.Holder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return new TrialAdvantagesItem.Holder(inflater.inflate(R.layout.adapt_home_trial_advantages, parent, false));
    }

    @Override public void bind(@NonNull TrialAdvantagesItem.Holder holder) {
        holder.header.setText(trialAdvantages.header());
        holder.title.setText(trialAdvantages.title());
        holder.message.setText(trialAdvantages.message());

        final String icon = trialAdvantages.icon();
        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
        // bundled drawable.
        if (!TextUtils.isEmpty(icon)) {
            App.component()
                    .picasso()
                    .load(icon)
                    .into(holder.icon);
        } else {
            // Without this branch, a recycled holder would keep showing the icon of the item it
            // displayed before.
            holder.icon.setImageResource(R.drawable.ic_dispensador_60);
        }

        // The url is read when the click happens and passed to the callback as is, null included.
        holder.card.setOnClickListener(v -> callbacks.onClick(trialAdvantages.url()));

        // This is called on every bind, so a recycled holder gets the flag of the item now bound.
        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
    }

    static class Holder extends Item.Holder {
        final TextView header;
        final View card;
        final ImageView icon;
        final TextView title;
        final TextView message;
        final ViewGroup mainView;

        /**
         * Each view is looked up once, when the holder is created, rather than on every bind.
         */
        Holder(@NonNull View itemView) {
            super(itemView);
            header = requireView(R.id.header);
            card = requireView(R.id.card);
            icon = requireView(R.id.icon);
            title = requireView(R.id.title);
            message = requireView(R.id.message);
            mainView = requireView(R.id.mainView);
        }
    }
}
