/*
 * Renders an expandable block of extra invoice details. It has a toggle button whose icon and
 * label follow isExpanded, plus a nested Adapt container that lists detail sections. Collapsed,
 * only the first section is built, wrapped in a single OverlaySectionItem. Expanded, every section
 * is built through InvoiceDetailSectionItemFactory, with separators between sections and a closing
 * divider. Clicking the button flips the flag stored on this item and rebinds the same holder, so
 * the state lasts only as long as this item instance.
 */
package com.quanelio.app.invoice.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.invoice.InvoiceDetails;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.ListSectionSeparatorItem;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import ix.Ix;
import ix.IxFunction;

import java.util.Collections;
import java.util.List;

public class InvoiceDetailAdditionalDetailsItem extends Item<InvoiceDetailAdditionalDetailsItem.Holder> {

    /**
     * Sections in display order; the collapsed view reads only index 0.
     */
    private final List<InvoiceDetails.DetailSection> additionalInfo;

    /**
     * Starts collapsed; the click listener in bind flips it as well as setExpanded.
     */
    private boolean isExpanded = false;

    public InvoiceDetailAdditionalDetailsItem(long id, List<InvoiceDetails.DetailSection> additionalInfo) {
        super(id);
        this.additionalInfo = additionalInfo;
    }

    public InvoiceDetailAdditionalDetailsItem(List<InvoiceDetails.DetailSection> additionalInfo) {
        this(0L, additionalInfo);
    }

    /**
     * Takes effect on the next bind; a holder that is already bound is not redrawn.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_invoice_detail_additional_details, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        final String text;
        final int icon;
        if (isExpanded) {
            text = L10n.strings().invoice_details_see_less();
            icon = R.drawable.ic_keyboard_arrow_up_24;
        } else {
            text = L10n.strings().invoice_details_see_more();
            icon = R.drawable.ic_keyboard_arrow_down_24;
        }

        holder.iconView.setImageResource(icon);
        holder.textView.setText(text);

        // Re-running bind on the same holder swaps label, icon and nested items in place, without
        // a new item reaching the outer list.
        holder.button.setOnClickListener(v -> {
            isExpanded = !isExpanded;
            bind(holder);
        });

        // Expanded: each section becomes a separator followed by its factory items, so skip(1)
        // drops only the separator in front of the first section; sections A and B give A's items,
        // separator, B's items, divider. With no sections only the divider remains. Collapsed:
        // compose wraps whatever the first section yields into one OverlaySectionItem, so even no
        // sections gives one overlay with no children.
        holder.adapt.setItems(isExpanded
                ? Ix.from(additionalInfo)
                .flatMap(it -> Ix.from(InvoiceDetailSectionItemFactory.create(it))
                        .startWith(new ListSectionSeparatorItem(hash(it.title())))).skip(1)
                .endWith(AdaptDividers.divider(Long.MIN_VALUE))
                .toList()
                : Ix.from(additionalInfo)
                .take(1)
                .flatMap(InvoiceDetailSectionItemFactory::create)
                .compose(new IxFunction<Ix<Item<?>>, Iterable<Item<?>>>() {
                    @Override
                    public Iterable<Item<?>> apply(Ix<Item<?>> items) {
                        return Collections.singleton(new OverlaySectionItem(items.toList()));
                    }
                })
                .toList()
        );
    }

    /**
     * Shows an already built item list inside the overlay layout through its own nested Adapt.
     */
    private static class OverlaySectionItem extends Item<OverlaySectionItem.Holder> {
        private final List<Item<?>> items;

        OverlaySectionItem(List<Item<?>> items) {
            super(0);
            this.items = items;
        }

        @Override
        public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.adapt_invoice_detail_additional_overlay, parent, false));
        }

        @Override
        public void bind(@NonNull OverlaySectionItem.Holder holder) {
            holder.adapt.setItems(items);
        }

        static class Holder extends Item.Holder {

            final Adapt adapt;

            Holder(@NonNull View itemView) {
                super(itemView);

                adapt = AdaptViewGroup.init(requireView(R.id.container));
            }
        }
    }

    static class Holder extends Item.Holder {

        /**
         * Field initializers run after super(itemView) returns, so requireView already has the
         * inflated view here.
         */
        final View button = requireView(R.id.button);
        final ImageView iconView = requireView(R.id.icon);
        final TextView textView = requireView(R.id.text);

        final Adapt adapt;

        Holder(@NonNull View itemView) {
            super(itemView);

            adapt = AdaptViewGroup.init(requireView(R.id.container));
        }
    }
}
