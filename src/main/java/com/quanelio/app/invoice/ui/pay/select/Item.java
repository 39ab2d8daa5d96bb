/*
 * Base rows for the additional-charges section of the selection list. Each row has a fixed layout
 * and content-based equality. The constructor passes a placeholder id of zero, but id() is
 * overridden to return hashCode. Because hashCode depends only on the displayed text, two rows
 * with the same text get the same id.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

abstract class Item extends ItemLayout {

    /**
     * Being private, this constructor lets only the nested classes below extend Item.
     */
    private Item(int layoutResId) {
        super(0L, layoutResId);
    }

    /**
     * Subclasses override hashCode to use their content, so the id follows the text rather than
     * the object identity.
     */
    @Override
    public long id() {
        return hashCode();
    }

    /**
     * This is the title row shown above the charge rows. Equality and hash use only the title.
     */
    static class AdditionalChargesHeaderItem extends Item {
        final String title;

        AdditionalChargesHeaderItem(@NonNull String title) {
            super(R.layout.adapt_list_section_header);
            this.title = title;
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            final TextView textView = holder.requireView(R.id.text);
            textView.setText(title);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AdditionalChargesHeaderItem that = (AdditionalChargesHeaderItem) o;

            return title.equals(that.title);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }

    /**
     * Shows a single charge with its title, an optional subtitle and an optional value text.
     */
    static class AdditionalChargesItem extends Item {
        final String title;
        final @Nullable String subtitle;
        final @Nullable String value;

        AdditionalChargesItem(@NonNull String title, @Nullable String subtitle, @Nullable String value) {
            super(R.layout.adapter_invoice_pay_select_additional_charge);
            this.title = title;
            this.subtitle = subtitle;
            this.value = value;
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            final TextView titleView = holder.requireView(R.id.title);
            final TextView subtitleView = holder.requireView(R.id.subtitle);
            final TextView valueView = holder.requireView(R.id.value);
            titleView.setText(title);
            subtitleView.setText(subtitle);
            // Only a null subtitle hides the view. An empty string leaves it visible but blank.
            subtitleView.setVisibility(subtitle != null ? android.view.View.VISIBLE : android.view.View.GONE);
            valueView.setText(value);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AdditionalChargesItem that = (AdditionalChargesItem) o;

            if (!title.equals(that.title)) return false;
            // These null-aware comparisons match hashCode below, where a null field contributes
            // zero.
            if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
                return false;
            return value != null ? value.equals(that.value) : that.value == null;
        }

        @Override
        public int hashCode() {
            int result = title.hashCode();
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }
}
