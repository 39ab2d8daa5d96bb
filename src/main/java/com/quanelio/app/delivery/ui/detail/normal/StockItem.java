/*
 * Shows one Stock as a list row: the plan amount and the in-stock amount side by side, with every
 * run of digits in bold, a divider between them, an optional more-info button and a placeholder
 * text. Views whose text is null go through TextViewUtils.setTextOrGone. Once the parent of the
 * amount views is ready, each amount gets a maximum width of half the space that is left. Tapping
 * more info logs an analytics event and opens a StockMoreInfoDialog with the stock's more-info
 * data and the app's image loader.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.Stock;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.utils.TextViewUtils;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockItem extends Item<StockItem.Holder> {

    /**
     * Matches each run of one or more digits; formatAmount uses it to find the parts to make bold.
     */
    private static final Pattern RE = Pattern.compile("\\d+");

    private final Stock stock;

    public StockItem(Stock stock) {
        this(0L, stock);
    }

    public StockItem(long id, Stock stock) {
        super(id);
        this.stock = stock;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_next_stock, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        // Both values are null when the stock texts are null, because formatAmount passes null
        // through unchanged.
        final CharSequence amountPlan = formatAmount(stock.planUnitsText());
        final CharSequence amountInStock = formatAmount(stock.stockUnitsText());
        TextViewUtils.setTextOrGone(holder.amountPlan, amountPlan);
        TextViewUtils.setTextOrGone(holder.amountInStock, amountInStock);
        // The width is computed inside the callback because it needs the parent's real width,
        // which a view has only after layout.
        ViewUtils.whenReady(((View) holder.amountPlan.getParent()), view -> {
            final Resources resources = view.getResources();
            // Space that belongs to neither amount: the divider plus a half content padding on
            // each side. Example: parent 1000px, divider 2px and half padding 8px give otherInfo
            // 18, so each amount gets at most (1000 - 18) / 2 = 491px.
            final int otherInfo = resources.getDimensionPixelSize(R.dimen.divider_height) +
                    resources.getDimensionPixelSize(R.dimen.content_padding_half) * 2;
            final int width = (view.getWidth() - otherInfo) / 2;
            holder.amountPlan.setMaxWidth(width);
            holder.amountInStock.setMaxWidth(width);
        });
        final Stock.MoreInfo moreInfo = this.stock.moreInfo();
        final String moreInfoText = moreInfo != null
                ? moreInfo.button()
                : null;
        TextViewUtils.setTextOrGone(holder.moreInfo, moreInfoText);
        // When there is no button text the listener is set to null, which clears one left over
        // from a previous bind of a recycled holder.
        holder.moreInfo.setOnClickListener(!TextUtils.isEmpty(moreInfoText)
                ? view -> showMoreInfoDialog(view, stock)
                : null);
        // The divider is shown only when both amounts have text; when either is null or empty it
        // is hidden.
        final boolean hasAmountText = !TextUtils.isEmpty(amountPlan) && !TextUtils.isEmpty(amountInStock);
        ViewUtils.setVisible(holder.amountDivider, hasAmountText);
        TextViewUtils.setTextOrGone(holder.placeholder, stock.stockPlaceholderText());
    }

    /**
     * Reads moreInfo from the stock again, not from the value seen in bind, so the dialog gets the
     * stock's current value.
     */
    private void showMoreInfoDialog(View view, Stock stock) {
        Analytics.event().showStockInfoNew();
        new StockMoreInfoDialog(view.getContext(), stock.moreInfo(), App.component().imageLoader()).show();
    }

    /**
     * Worked example: "12 of 30" gets bold spans over [0,2) and [6,8). A string with no digits is
     * returned as a plain SpannableString.
     */
    private static CharSequence formatAmount(String amount) {
        if (amount == null) return null;
        final SpannableString spannableString = new SpannableString(amount);
        final Matcher matcher = RE.matcher(amount);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
            // end of a number.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    static class Holder extends Item.Holder {

        final TextView amountPlan;
        final TextView amountInStock;
        final View amountDivider;
        final TextView moreInfo;
        final TextView placeholder;

        Holder(View itemView) {
            super(itemView);
            this.amountPlan = requireView(R.id.amount_plan);
            this.amountInStock = requireView(R.id.amount_in_stock);
            this.amountDivider = requireView(R.id.amount_divider);
            this.moreInfo = requireView(R.id.more_info);
            this.placeholder = requireView(R.id.placeholder);
        }
    }
}
