/*
 * Renders one HomeInfo.HowItWorks entry as an Adapt list item: an icon from a URL loaded with
 * Picasso or a bundled fallback, a title, a text and a click that passes the entry to the
 * callback. The disabled flag disables the main view and is also passed to disableChildrenViews
 * for its children. The private Icon drawable tints a wrapped drawable and can paint a filled
 * circle behind it.
 */
package com.quanelio.app.customersupport.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.ui.utils.DrawableUtils;

import io.noties.adapt.Item;

public class HowItWorksItem extends Item<HowItWorksItem.Holder> {

    private final HomeInfo.HowItWorks howItWorks;
    private final Boolean isDisabled;
    private final Callbacks callbacks;

    public interface Callbacks {
        void onHowItWorksClick(HomeInfo.HowItWorks howItWorks);
    }

    public HowItWorksItem(HomeInfo.HowItWorks howItWorks, Boolean isDisabled, Callbacks callbacks) {
        // Every instance passes the same id, 0L, to Item.
        super(0L);
        this.howItWorks = howItWorks;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_customer_support_how_it_works, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        final Context context = holder.imageView.getContext();

        if (isDisabled) {
            holder.mainView.setEnabled(false);
        }

        final String iconUrl = howItWorks.icon();

        // A null or empty icon URL falls back to the bundled drawable instead of going through
        // Picasso.
        if (!TextUtils.isEmpty(iconUrl)) {
            App.component()
                    .picasso()
                    .load(iconUrl)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dispensador_60));
        }

        holder.titleView.setText(howItWorks.title());
        holder.textView.setText(howItWorks.text());
        holder.itemView().setOnClickListener(view -> callbacks.onHowItWorksClick(howItWorks));
        // Receives the same isDisabled flag, so children follow the item's disabled state.
        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
    }

    static class Holder extends Item.Holder {

        final ImageView imageView;
        final TextView titleView;
        final TextView textView;
        final ViewGroup mainView;

        Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) requireView(R.id.image);
            titleView = (TextView) requireView(R.id.title);
            textView = (TextView) requireView(R.id.text);
            mainView = (ViewGroup) requireView(R.id.mainView);
        }
    }

    /**
     * The wrapped drawable is tinted through DrawableUtils and given its intrinsic bounds, which
     * this drawable then copies. A background paint exists only for a non-transparent background
     * color; with a null paint only the icon is drawn.
     */
    private static class Icon extends Drawable {

        private final Drawable wrapped;

        private final Paint mPaint;

        private Icon(@NonNull Drawable wrapped, @ColorInt int color, @ColorInt int background) {
            this.wrapped = DrawableUtils.setColor(wrapped, color);
            DrawableUtils.intrinsicBounds(this.wrapped);

            setBounds(this.wrapped.getBounds());

            if (background != Color.TRANSPARENT) {
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.mPaint = paint;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(background);
            } else {
                this.mPaint = null;
            }
        }

        /**
         * Keeps the wrapped drawable on the same rectangle, so the icon and its circle always
         * overlap.
         */
        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            this.wrapped.setBounds(bounds);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

            if (mPaint != null) {
                final Rect bounds = getBounds();
                final float cx = bounds.centerX();
                final float cy = bounds.centerY();
                // The radius fits the shorter side. For example, 48x32 bounds give a radius of 16
                // centered in the rectangle.
                final float radius = Math.min(bounds.width(), bounds.height()) / 2F;
                canvas.drawCircle(cx, cy, radius, mPaint);
            }

            wrapped.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        /**
         * Intrinsic and minimum sizes all come from the wrapped drawable, so layouts size the icon
         * as if it were unwrapped.
         */
        @Override
        public int getIntrinsicWidth() {
            return wrapped.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return wrapped.getIntrinsicHeight();
        }

        @Override
        public int getMinimumWidth() {
            return wrapped.getMinimumWidth();
        }

        @Override
        public int getMinimumHeight() {
            return wrapped.getMinimumHeight();
        }
    }
}
