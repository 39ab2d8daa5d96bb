/*
 * A layout-based list footer that shows one text line below the stock summary's extra section.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class StockSummaryExtraSectionFooter extends ItemLayout {

    private final String text;

    public StockSummaryExtraSectionFooter(String text) {
        // The id is hashed from the text, so footers with the same text get the same id unless the
        // two-argument constructor sets one.
        this(hash(text), text);
    }

    public StockSummaryExtraSectionFooter(long id, String text) {
        super(id, R.layout.adapt_delivery_stock_extra_section_footer);
        this.text = text;
    }


    @Override
    public void bind(@NonNull CachingHolder holder) {
        // The view is looked up through the CachingHolder on each bind.
        TextView textView = holder.requireView(R.id.text);
        textView.setText(text);
    }
}
