/*
 * A row in an io.noties.adapt list that shows an Action as an icon, a title, an optional subtitle
 * and an optional badge, and reports taps through Callbacks. The icon and title are aqua when the
 * action is enabled and ash otherwise.
 */
package com.quanelio.app.customersupport.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.BadgeView;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Item;

class ActionItem extends Item<ActionItem.Holder> {
    
    /**
     * Looks up the four child views once, when the holder is created, so bind can reuse them.
     */
    static class Holder extends Item.Holder {
        
        final IconView icon;
        final TextView title;
        final TextView subtitle;
        final BadgeView badge;

        Holder(View itemView) {
            super(itemView);
            this.icon = requireView(R.id.customer_support_action_icon);
            this.title = requireView(R.id.customer_support_action_title);
            this.subtitle = requireView(R.id.customer_support_action_subtitle);
            this.badge = requireView(R.id.customer_support_action_badge);
        }

    }

    interface Callbacks {
        void onActionClick(final Action action);
    }

    final Action item;
    final Callbacks callbacks;

    ActionItem(Action item, Callbacks callbacks) {
        super(hash(item));
        this.item = item;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_customer_support_action, parent, false));
    }

    @Override
    public void bind(Holder holder) {

        final Context context = holder.icon.getContext();

        // The same colour is applied to both the icon and the title.
        final int color = ContextUtils.getColor(context, item.enabled ? R.color.aqua : R.color.ash);
        holder.icon.setColor(color);
        holder.title.setTextColor(color);

        holder.icon.setImageResource(item.action.icon);
        holder.title.setText(item.action.title);

        setTextOrGone(holder.subtitle, item.subtitle);
        setTextOrGone(holder.badge, item.badge);

        // A scheduled action has an ash badge even when enabled; otherwise the badge follows
        // enabled. For example, scheduled=false with enabled=true gives aqua, and scheduled=true
        // with enabled=true gives ash.
        final int badgeColorRes = item.scheduled
                ? R.color.ash
                : !item.enabled
                ? R.color.ash
                : R.color.aqua;

        final int badgeColor = ContextUtils.getColor(context, badgeColorRes);

        holder.badge.setColor(badgeColor);

        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now.
        holder.itemView().setOnClickListener(view -> callbacks.onActionClick(item));
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space; the text is still set in
     * either case.
     */
    private void setTextOrGone(TextView textView, CharSequence text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
