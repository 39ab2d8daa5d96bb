/*
 * A list row for one delivery entry. The delivery Type chooses the icon, its tint and its
 * background colour. The title gets a distinct colour for the two "requested" types, a capsule
 * "new" badge appears only for PrimeNew, and a click calls back with this item. The item id is
 * built from the type alone, so title and subtitle do not affect it.
 */
package com.quanelio.app.delivery.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.TextViewUtils;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;
import io.noties.adapt.ui.shape.Capsule;
import io.noties.adapt.ui.shape.Shape;

@Deprecated
public class DeliveryItem extends Item<DeliveryItem.Holder> {

    public enum Type {
        Regular,

        Urgent,
        UrgentRequested,

        History,

        OnDemand,
        OnDemandRequested,

        PrimeNew,
        PrimeActive
    }

    public interface Callback {
        void onClick(DeliveryItem item);
    }

    final Type type;
    final String title;
    final String subtitle;
    final Callback callback;

    public DeliveryItem(Type type, String title, String subtitle, Callback callback) {
        // Only the type goes into the id, so items with the same type but different titles get the
        // same id.
        super(hash(type));
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }


    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        // Every view property is set on each bind because holders are reused, and state left from
        // a previous item would otherwise show.
        bindImage(holder);
        bindTitle(holder);
        bindPrimeNew(holder);

        TextViewUtils.setTextOrGone(holder.subtitleView, subtitle);

        // The listener captures this item, so rebinding a reused holder replaces it with the new
        // item's callback.
        holder.itemView().setOnClickListener(v -> callback.onClick(DeliveryItem.this));
    }

    private void bindImage(Holder holder) {

        final Context context = holder.imageView.getContext();

        final int iconId;
        final int tintId;
        // The default applies to the two OnDemand cases, which do not assign a background; every
        // other case overrides it.
        int backgroundId = R.color.delivery_on_demand_icon_background;

        switch (type) {

            case Regular: {
                iconId = R.drawable.ic_event_24dp_white;
                backgroundId = R.color.delivery_regular_icon_background;
                tintId = R.color.aqua;
                break;
            }

            case History: {
                iconId = R.drawable.ic_assignment_24dp_white;
                backgroundId = R.color.delivery_history_icon_background;
                tintId = R.color.lake;
                break;
            }

            case Urgent:
            case UrgentRequested: {
                iconId = R.drawable.ic_notifications_active_24dp_white;
                backgroundId = R.color.delivery_urgent_icon_background;
                tintId = R.color.rose_red;
                break;
            }

            case OnDemand: {
                iconId = R.drawable.ic_shopping_cart_24;
                tintId = R.color.aqua;
                break;
            }

            case OnDemandRequested: {
                iconId = R.drawable.ic_local_shipping_24dp_white;
                tintId = R.color.aqua;
                break;
            }

            case PrimeNew:
            case PrimeActive: {
                iconId = R.drawable.ic_prime_24;
                backgroundId = R.color.delivery_prime_background;
                tintId = R.color.prime;
                break;
            }

            // Every current constant has a case, so this runs only for a constant without a
            // branch. Its presence also lets iconId and tintId count as definitely assigned.
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }

        holder.imageView.setImageResource(iconId);
        holder.imageView.setImageTintList(ColorStateList.valueOf(ContextUtils.getColor(context, tintId)));
        holder.imageView.setBackgroundTintList(ColorStateList.valueOf(ContextUtils.getColor(context, backgroundId)));
    }

    private void bindTitle(Holder holder) {

        holder.titleView.setText(title);

        // Only UrgentRequested and OnDemandRequested get their own title colour; all other types
        // use ocean.
        int colorId = R.color.ocean;
        if (type == Type.UrgentRequested) {
            colorId = R.color.rose_red;
        } else if (type == Type.OnDemandRequested) {
            colorId = R.color.lake;
        }
        holder.titleView.setTextColor(ContextUtils.getColor(holder.titleView.getContext(), colorId));
    }

    private void bindPrimeNew(Holder holder) {
        // Visibility is set before the early return, so a holder reused from a PrimeNew item gets
        // its badge hidden for other types.
        final boolean visible = type == Type.PrimeNew;
        ViewUtils.setVisible(holder.primeNew, visible);
        if (!visible) {
            return;
        }

        final int color = holder.primeNew.getContext().getColor(R.color.prime);
        // A new capsule drawable with a thin prime-coloured outline is built on every bind.
        final Shape shape = new Capsule();
        shape.stroke(color, 1, null, null);
        holder.primeNew.setBackground(shape.newDrawable());
    }

    static class Holder extends Item.Holder {

        /**
         * Views are looked up once, when the holder is created.
         */
        final ImageView imageView = requireView(R.id.image);
        final TextView titleView = requireView(R.id.title);
        final TextView subtitleView = requireView(R.id.subtitle);
        final View primeNew = requireView(R.id.prime_new);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
