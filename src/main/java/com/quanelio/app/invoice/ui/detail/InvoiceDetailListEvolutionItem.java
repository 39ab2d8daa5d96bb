/*
 * Renders an invoice evolution chart as a single list row: a horizontally scrollable strip of bar
 * entries above a legend of item types. bind turns each chart entry into an EvolutionEntryItem,
 * whose bar background is an EvolutionBarDrawable that stacks coloured segments by percentage and
 * can add a discount band. bind also builds one LegendItem per distinct item type used across all
 * entries. getColor and getName map each ItemType to a colour and a localized label, and the bars
 * and the legend share them, so their colours match. The holder keeps the horizontal scroll offset
 * across detach and reattach.
 */
package com.quanelio.app.invoice.ui.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.invoice.InvoiceEvolutionChart;
import com.quanelio.strings.L10n;
import com.quanelio.ui.drawable.AbsDrawable;
import com.quanelio.ui.utils.Dimens;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Adapt;
import io.noties.adapt.CachingHolder;
import io.noties.adapt.Item;
import io.noties.adapt.ItemLayout;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import ix.Ix;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class InvoiceDetailListEvolutionItem extends Item<InvoiceDetailListEvolutionItem.Holder> {

    private final @NonNull InvoiceEvolutionChart evolutionChart;

    public InvoiceDetailListEvolutionItem(@NonNull InvoiceEvolutionChart evolutionChart) {
        // A fixed id of 0 means the list holds at most one evolution row.
        super(0L);
        this.evolutionChart = evolutionChart;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_invoice_detail_list_evolution, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // Each entry becomes its own row item; the flatMap over singletonList only widens the
        // element type to Item<?> so the list can be passed to setItems.
        final List<Item<?>> items = Ix.from(evolutionChart.entries())
                .map(EvolutionEntryItem::new)
                .<Item<?>>flatMap(Collections::singletonList)
                .toList();
        holder.adapt.setItems(items);

        final Context context = holder.itemView().getContext();
        // The legend gathers item types from every entry, drops duplicates and sorts them with
        // orderBy's natural ordering, so each type appears once however many bars use it; entries
        // holding [Water, Coffee] and [Coffee, Discount] yield three legend rows.
        final List<Item<?>> legendItems = Ix.from(evolutionChart.entries())
                .flatMap(InvoiceEvolutionChart.Entry::items)
                .map(InvoiceEvolutionChart.EntryItem::type)
                .distinct()
                .orderBy()
                .map(it -> new LegendItem(getColor(context, it), getName(it)))
                .<Item<?>>flatMap(Collections::singletonList)
                .toList();
        holder.legend.setItems(legendItems);
    }

    static class Holder extends Item.Holder {

        /**
         * Field initializers run after super(itemView), so requireView can already find this view,
         * and the constructor body can use scrollView.
         */
        final @NonNull HorizontalScrollView scrollView = requireView(R.id.horizontal_scroll_view);
        final @NonNull Adapt adapt;
        final @NonNull Adapt legend;

        Holder(@NonNull View itemView) {
            super(itemView);
            scrollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                // The offset saved on detach is reapplied on the next attach; a value of zero
                // means there is nothing to restore, and the value is cleared after use so it is
                // applied only once.
                private int pendingScrollX;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (pendingScrollX > 0) {
                        scrollView.scrollTo(pendingScrollX, 0);
                        pendingScrollX = 0;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    pendingScrollX = scrollView.getScrollX();
                }
            });
            // Both containers are plain ViewGroups driven by AdaptViewGroup, and bind replaces
            // their whole content on each call.
            adapt = AdaptViewGroup.init(requireView(R.id.container));
            legend = AdaptViewGroup.init(requireView(R.id.legend));
        }
    }

    /**
     * Any type without a case throws IllegalStateException, so a new ItemType needs a case here
     * and in getName, or bind fails while building the bars or the legend.
     */
    private static @ColorInt int getColor(@NonNull Context context, @NonNull InvoiceEvolutionChart.ItemType type) {
        final int res;
        switch (type) {
            case Water:
                res = R.color.aqua;
                break;
            case Coffee:
                res = R.color.invoice_details_list_evolution_legend_coffee;
                break;
            case Other:
                res = R.color.invoice_details_list_evolution_legend_others;
                break;
            case Discount:
                res = R.color.invoice_details_list_evolution_legend_discount;
                break;
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
        return context.getColor(res);
    }

    private static String getName(InvoiceEvolutionChart.ItemType type) {
        switch (type) {
            case Water:
                return L10n.strings().invoice_detail_list_evolution_legend_aqua();
            case Coffee:
                return L10n.strings().invoice_detail_list_evolution_legend_coffee();
            case Other:
                return L10n.strings().invoice_detail_list_evolution_legend_other();
            case Discount:
                return L10n.strings().invoice_detail_list_evolution_legend_discount();
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

    private static class EvolutionEntryItem extends Item<EvolutionEntryItem.Holder> {

        final @NonNull InvoiceEvolutionChart.Entry entry;

        EvolutionEntryItem(@NonNull InvoiceEvolutionChart.Entry entry) {
            // Mixing a random UUID into the hashed string makes the input differ on every
            // construction, even for the same entry, so ids are not stable across binds.
            super(hash(entry.id() + UUID.randomUUID().toString()));
            this.entry = entry;
        }

        @Override
        public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.adapt_invoice_detail_list_evolution_entry, parent, false));
        }

        @Override
        public void bind(@NonNull Holder holder) {
            final Context context = holder.itemView().getContext();
            // Segments keep the order of entry.items(); draw stacks them from the bottom of the
            // bar upward in that order.
            final List<EvolutionBarDrawable.Item> items = Ix.from(entry.items())
                    .map(it -> new EvolutionBarDrawable.Item(getColor(context, it.type()), it.percentage()))
                    .toList();
            final EvolutionBarDrawable drawable = new EvolutionBarDrawable(items, entry.discount());
            holder.topLabel.setText(entry.topLabel());
            holder.bottomLabel.setText(entry.bottomLabel());
            holder.value.setText(entry.value());
            // A fresh drawable is built on every bind, so the bar never keeps segments from a
            // previously bound entry.
            holder.bar.setBackground(drawable);
        }

        static class Holder extends Item.Holder {

            final @NonNull TextView topLabel = requireView(R.id.top_label);
            final @NonNull View bar = requireView(R.id.bar);
            final @NonNull TextView bottomLabel = requireView(R.id.bottom_label);
            final @NonNull TextView value = requireView(R.id.value);

            Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Paints one vertical bar: it stacks coloured rectangles sized by each item's share of the
     * usable height, then optionally draws a discount band with a centred percent icon.
     */
    private static class EvolutionBarDrawable extends AbsDrawable {

        static class Item {
            final @ColorInt int color;
            final float percentage;

            Item(@ColorInt int color, float percentage) {
                this.color = color;
                this.percentage = percentage;
            }

            @Override
            public String toString() {
                return "Item{" +
                        "color=" + color +
                        ", percentage=" + percentage +
                        '}';
            }
        }

        private final @NonNull Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final @NonNull Rect rect = new Rect();
        private final @NonNull List<Item> items;
        private final float discount;

        private DiscountHolder discountHolder;

        EvolutionBarDrawable(@NonNull List<Item> items, float discount) {
            this.items = items;
            this.discount = discount;
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            final Rect bounds = getBounds();
            if (bounds.isEmpty()) {
                return;
            }

            // The icon size is subtracted from the bounds height, so segment heights are computed
            // from the space left after reserving room for the discount icon.
            final int discountIconSize = Dimens.toPixels(12);
            final int width = bounds.width();
            final int height = bounds.height() - discountIconSize;

            int bottom = bounds.bottom;

            for (Item item : items) {
                // Fractions are rounded to the nearest pixel; with a usable height of 100 and a
                // percentage of 0.345, h = (int)(34.5 + 0.5) = 35.
                final int h = (int) ((float) height * item.percentage + .5f);
                rect.set(bounds.left, bottom - h, bounds.right, bottom);
                paint.setColor(item.color);
                canvas.drawRect(rect, paint);
                // bottom moves up by each segment's height, so the next segment starts where this
                // one ended; after the loop it marks the top of the stack.
                bottom -= rect.height();
            }

            // Only a positive discount draws the band, and the discount drawables are loaded on
            // the first draw that needs them.
            if (Float.compare(discount, 0f) > 0) {
                DiscountHolder dh = ensureDiscountHolder();

                // The band height uses the same rounding as the segments, relative to the same
                // usable height.
                final int h = (int) ((float) height * discount + .5f);
                rect.set(0, bottom, width, h + bottom);

                final Drawable background = dh.background;
                background.setBounds(rect);
                background.draw(canvas);

                final Drawable percent = dh.percent;
                final int cx = (width - discountIconSize) / 2;
                final int cy;
                // When the band is shorter than the icon plus Dimens.toPixels(4), the icon sits
                // just above the band's top edge, clamped so it does not go above 0; otherwise it
                // is centred vertically in the band.
                if (rect.height() < discountIconSize + Dimens.toPixels(4)) {
                    cy = Math.max(0, bottom - discountIconSize);
                } else {
                    cy = (int) (rect.centerY() - (discountIconSize / 2f + .5f));
                }
                percent.setBounds(cx, cy, cx + discountIconSize, cy + discountIconSize);
                percent.draw(canvas);
            }
        }

        /**
         * Lazily creates the holder once per drawable and then reuses it, so bars without a
         * discount never load the discount drawables.
         */
        private @NonNull DiscountHolder ensureDiscountHolder() {
            DiscountHolder dh = this.discountHolder;
            if (dh == null) {
                dh = new DiscountHolder();
                this.discountHolder = dh;
            }
            return dh;
        }

        private static class DiscountHolder {
            final @NonNull Drawable background =
                    App.shared().getDrawable(R.drawable.bg_discount);
            final @NonNull Drawable percent =
                    App.shared().getDrawable(R.drawable.ic_percent_24).mutate();

            DiscountHolder() {
                percent.setTint(0xFF596881);
            }
        }
    }

    private static class LegendItem extends ItemLayout {

        private final @ColorInt int color;
        private final String name;

        LegendItem(@ColorInt int color, String name) {
            // The id is derived from the label, so each distinct legend name gets its own id.
            super(hash(name), R.layout.adapt_invoice_detail_list_evolution_legend_entry);
            this.color = color;
            this.name = name;
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            final IconView circle = holder.requireView(R.id.circle);
            final TextView text = holder.requireView(R.id.text);
            circle.setColor(color);
            text.setText(name);
        }
    }
}
