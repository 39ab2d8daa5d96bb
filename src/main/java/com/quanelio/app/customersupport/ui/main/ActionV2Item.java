/*
 * A newer row layout for an Action, with an icon, title, subtitle, badge and a disclosure
 * indicator, reporting taps through Callbacks. The badge colours depend on scheduled, enabled and
 * whether the action is STOP_DELIVERY. isDisabled greys the row out and leaves the click listener
 * unset.
 */
package com.quanelio.app.customersupport.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.BadgeView;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Item;

public class ActionV2Item extends Item<ActionV2Item.Holder> {

    static class Holder extends Item.Holder {

        final IconView icon;
        final TextView title;
        final TextView subtitle;
        final BadgeView badge;
        final IconView disclosureIndicator;
        final ViewGroup mainView;

        Holder(View itemView) {
            super(itemView);
            this.icon = requireView(R.id.icon);
            this.title = requireView(R.id.title);
            this.subtitle = requireView(R.id.subtitle);
            this.badge = requireView(R.id.badge);
            this.disclosureIndicator = requireView(R.id.disclosure_indicator);
            this.mainView = requireView(R.id.mainView);
        }

    }

    public interface Callbacks {
        void onActionClick(final Action action);
    }

    private final Action action;
    private final Callbacks callbacks;

    public ActionV2Item(final Action action, final Callbacks callbacks) {
        // The item id comes from Action.hashCode, which hashes only the action constant, so the
        // row keeps its id when the subtitle or badge changes.
        super(action.hashCode());
        this.action = action;
        this.callbacks = callbacks;
    }

    @Override
    public ActionV2Item.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ActionV2Item.Holder(inflater.inflate(R.layout.adapt_customer_support_action, parent, false));
    }

    @Override
    public void bind(Holder holder) {

        final Context context = holder.icon.getContext();

        // Only the icon takes the enabled colour here; the title is recoloured only in the
        // isDisabled branch below.
        final int color = ContextUtils.getColor(context, action.enabled ? R.color.aqua : R.color.ash);
        holder.icon.setColor(color);

        holder.icon.setImageResource(action.action.icon);
        holder.title.setText(action.action.title);
        holder.subtitle.setText(action.subtitle);

        holder.badge.setText(action.badge);

        final int badgeColorRes;
        final int badgeTextColorRes;

        // The checks run in order, so scheduled or not-enabled wins over STOP_DELIVERY. For
        // example, a scheduled STOP_DELIVERY gets ivory and ash, not the stop-delivery colours.
        if (action.scheduled || !action.enabled) {
            badgeColorRes = R.color.ivory;
            badgeTextColorRes = R.color.ash;
        } else if (action.action == CustomerSupportAction.STOP_DELIVERY) {
            badgeColorRes = R.color.customer_support_stop_delivery_background;
            badgeTextColorRes = R.color.customer_support_stop_delivery_text;
        } else {
            badgeColorRes = R.color.customer_support_badge_background;
            badgeTextColorRes = R.color.lake;
        }

        holder.badge.setColor(context.getColor(badgeColorRes));
        holder.badge.setTextColor(context.getColor(badgeTextColorRes));

        // INVISIBLE keeps the indicator's space, so scheduled rows stay aligned with the others.
        holder.disclosureIndicator.setVisibility(action.scheduled ? View.INVISIBLE : View.VISIBLE);

        // These colours replace the icon colour set above; in this branch no click listener is
        // set.
        if (action.isDisabled) {
            holder.icon.setColor(ContextUtils.getColor(context, R.color.grey_20));
            holder.title.setTextColor(Colors.INSTANCE.getGrey_40());
            holder.disclosureIndicator.setColor(ContextUtils.getColor(context, R.color.grey_20));
        } else {
            holder.itemView().setOnClickListener(view -> callbacks.onActionClick(action));
        }
    }
}
