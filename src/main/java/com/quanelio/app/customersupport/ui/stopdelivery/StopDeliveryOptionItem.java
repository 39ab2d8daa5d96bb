/*
 * Renders one stop-delivery option as a selectable card with a title, an HTML description, an
 * optional HTML price, a checkbox and an accumulated-units badge. Selection is plain mutable state
 * on the item. The owner flips it with setSelected and then has the adapter rebind, and bind
 * reflects it in the background and the checkbox. Taps are not handled here; they are forwarded
 * through Callbacks together with the item itself.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanelio.R;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Item;

public class StopDeliveryOptionItem
        extends Item<StopDeliveryOptionItem.Holder> {

    /**
     * Receives the tapped item, so the owner can read option() and selected() and update the whole
     * group.
     */
    public interface Callbacks {
        void onOptionClick(@NonNull StopDeliveryOptionItem item);
    }

    /**
     * Looks up the row's views once per inflated layout; requireView expects each id to exist in
     * adapt_stop_delivery_option.
     */
    static class Holder extends Item.Holder {

        final View container;

        final TextView titleView;

        final TextView subtitleView;

        final TextView priceView;

        final Checkable checkbox;

        final View divider;

        final View notAvailable;

        final IconView accumulatedIcon;

        final TextView accumulatedText;

        Holder(@NonNull View itemView) {
            super(itemView);
            this.container = requireView(R.id.option_container);
            this.titleView = requireView(R.id.title);
            this.subtitleView = requireView(R.id.subtitle);
            this.priceView = requireView(R.id.price);
            this.checkbox = requireView(R.id.checkbox);
            this.divider = requireView(R.id.divider);
            this.notAvailable = requireView(R.id.not_available);
            this.accumulatedIcon = requireView(R.id.accumulated_icon);
            this.accumulatedText = requireView(R.id.accumulated_text);
        }
    }

    private final StopDeliveryOption option;

    private final Callbacks callbacks;

    /**
     * Starts false and is changed only by the owner through setSelected; it lives on the item, so
     * it is kept across rebinds.
     */
    private boolean selected;

    /**
     * Built lazily by subtitle(), so the HTML description is parsed at most once per item.
     */
    private CharSequence subtitle;

    /**
     * Shown in the badge; zero switches the badge to the gray style.
     */
    private int units;

    public StopDeliveryOptionItem(
            @NonNull StopDeliveryOption option,
            int units,
            @NonNull Callbacks callbacks
    ) {
        // The id comes from the option id, so items for the same option get the same id.
        super(hash(option.id()));
        this.option = option;
        this.callbacks = callbacks;
        this.units = units;
    }

    @NonNull
    public StopDeliveryOption option() {
        return option;
    }

    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(
                inflater.inflate(R.layout.adapt_stop_delivery_option, parent, false)
        );
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // Disabled options stay visible at 45% opacity, with the divider and the not-available
        // label shown; enabled ones are fully opaque with both hidden.
        boolean enabled = option.enabled();
        ViewUtils.setEnabled(holder.container, enabled);
        holder.container.setAlpha(enabled ? 1f : 0.45f);
        if (selected) {
            holder.container.setBackground(
                    ContextCompat.getDrawable(holder.container.getContext(),
                            R.drawable.bg_button_home_survey));
        } else {
            holder.container.setBackground(
                    ContextCompat.getDrawable(holder.container.getContext(),
                        R.drawable.white_rounded_corner));
        }

        // Set on every bind and always reports this item, not the view, to the callback.
        holder.container.setOnClickListener(view -> callbacks.onOptionClick(this));
        holder.titleView.setText(
                option.title()
        );
        holder.subtitleView.setText(
                subtitle()
        );
        // The price is hidden when missing or empty and otherwise rendered as HTML; both branches
        // set visibility, so neither state carries over from an earlier bind.
        if (!StringUtils.isNotEmpty(option.price())) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setText(
                HtmlUtils.fromHtml(option.price())
            );
            holder.priceView.setVisibility(View.VISIBLE);
        }
        holder.checkbox.setChecked(selected);

        // Example: units 0 gives the gray background with the bottle icon; any other value,
        // negatives included, gives the pink background with the pig icon.
        if (units == 0) {
            holder.accumulatedIcon.setBackground(
                    ContextCompat.getDrawable(holder.container.getContext(),
                            R.drawable.bg_gray_icon));
            holder.accumulatedIcon
                    .setImageResource(R.drawable.ic_bottle_gray_stop_delivery);
        } else {
            holder.accumulatedIcon.setBackground(
                ContextCompat.getDrawable(holder.container.getContext(),
                    R.drawable.bg_pink_icon));
            holder.accumulatedIcon
                    .setImageResource(R.drawable.ic_pig_pink_stop_delivery);
        }
        String accumulatedValue = L10n.strings().stop_delivery_accumulated(units);
        holder.accumulatedText.setText(accumulatedValue);
        ViewUtils.setVisible(holder.divider, !enabled);
        ViewUtils.setVisible(holder.notAvailable, !enabled);
    }

    @NonNull
    private CharSequence subtitle() {
        // A null description becomes an empty subtitle; once cached, the value is not recomputed
        // on later binds.
        if (subtitle == null) {
            final String d = option.description();
            if (d != null) {
                subtitle = HtmlUtils.fromHtml(d);
            } else {
                subtitle = "";
            }
        }
        return subtitle;
    }
}
