/*
 * Renders one invoice as a clickable list row showing title, status badge, description and euro
 * amount, and reports taps through Callbacks. createHolder gives the status view a rounded
 * Background once per holder, and bind later recolours that same drawable with a translucent
 * version of the invoice status colour while the status text uses the solid colour.
 */
package com.quanelio.app.invoice.ui.detail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.ui.drawable.AbsDrawable;
import com.quanelio.ui.utils.ColorUtils;
import com.quanelio.ui.utils.Dimens;

import io.noties.adapt.Item;

public class InvoiceDetailListInvoiceItem extends Item<InvoiceDetailListInvoiceItem.Holder> {

    public interface Callbacks {
        void onInvoiceClick(Invoice invoice);
    }

    private final @NonNull Invoice invoice;
    private final Callbacks callbacks;

    public InvoiceDetailListInvoiceItem(@NonNull Invoice invoice, @NonNull Callbacks callbacks) {
        // The invoice's hashCode serves as the item id, so equal invoices map to the same id.
        super(invoice.hashCode());
        this.invoice = invoice;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final Holder holder =
                new Holder(inflater.inflate(R.layout.adapt_invoice_detail_list_invoice, parent, false));
        // The drawable is installed here, so bind can cast the status background to Background.
        holder.status.setBackground(new Background(Dimens.toPixels(4)));
        return holder;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(invoice.title());

        final @ColorInt int statusColor = statusColor(invoice.statusColor());
        ((Background) holder.status.getBackground())
                .setColor(ColorUtils.applyAlpha(statusColor, 25));
        holder.status.setText(invoice.status());
        holder.status.setTextColor(statusColor);
        holder.description.setText(invoice.description());
        holder.price.setText(PriceUtil.formatEuro(invoice.amount()));

        // The listener captures this item's invoice, so the callback receives the invoice that is
        // currently bound to the row.
        holder.itemView().setOnClickListener(ignore -> callbacks.onInvoiceClick(invoice));
    }

    // falls back to black when no status color is set
    @ColorInt
    int statusColor(@ColorInt int color) {
        return color != 0 ? color : 0xFF000000;
    }

    static class Holder extends Item.Holder {

        final @NonNull TextView title = requireView(R.id.title);
        final @NonNull TextView status = requireView(R.id.status);
        final @NonNull TextView description = requireView(R.id.description);
        final @NonNull TextView price = requireView(R.id.price);

        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills its bounds with a rounded rectangle of the given corner radius in the colour set by
     * setColor.
     */
    private static class Background extends AbsDrawable {

        private final @NonNull Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final @NonNull RectF rectF = new RectF();
        private final @Px int radius;

        Background(@Px int radius) {
            this.radius = radius;
            paint.setStyle(Paint.Style.FILL);
        }

        void setColor(@ColorInt int color) {
            paint.setColor(color);
            // invalidateSelf triggers a redraw so a recycled row shows the new colour without
            // waiting for another layout pass.
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            // The float rect is cached on each bounds change, so draw does not recompute it.
            rectF.set(bounds);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Nothing is drawn until the drawable has non-empty bounds.
            if (rectF.isEmpty()) {
                return;
            }
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }
}
