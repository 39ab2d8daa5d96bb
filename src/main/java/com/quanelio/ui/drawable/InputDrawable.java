/*
 * Paints a rounded input-field frame made of an optional background fill, an optional icon and a
 * stroked border whose color follows the view's focused and activated states. A Config builder, or
 * defaultConfig reading app resources, supplies the colors, sizes and icon. The constructor copies
 * them and shrinks the icon to fit an iconSide square. onBoundsChange caches the inset border
 * rectangle and the icon offset that draw uses, and onStateChange picks the border color that the
 * next draw applies.
 */
package com.quanelio.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.quanelio.App;
import com.quanelio.R;

public class InputDrawable extends Drawable {

    private static final int ATTR_FOCUSED = android.R.attr.state_focused;
    private static final int ATTR_ACTIVATED = android.R.attr.state_activated;

    /**
     * Fluent builder whose setters return this so calls chain; InputDrawable reads the fields when
     * it is constructed, so colors and sizes set later do not reach a drawable already built from
     * it.
     */
    public static class Config {

        private int focusColor;
        private int errorColor;
        private int normalColor;
        private int strokeWidth;
        private int backgroundColor;
        private float cornerRadius;
        private Drawable icon;
        private int iconSide;

        public Config focusColor(int focusedColor) {
            this.focusColor = focusedColor;
            return this;
        }

        public Config errorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public Config normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Config strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Config backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Config cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Config icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Config iconSide(int iconSide) {
            this.iconSide = iconSide;
            return this;
        }

        public int focusColor() {
            return focusColor;
        }

        public int errorColor() {
            return errorColor;
        }

        public int normalColor() {
            return normalColor;
        }

        public int strokeWidth() {
            return strokeWidth;
        }

        public int backgroundColor() {
            return backgroundColor;
        }

        public float cornerRadius() {
            return cornerRadius;
        }

        public Drawable icon() {
            return icon;
        }

        public int iconSide() {
            return iconSide;
        }
    }

    /**
     * Builds a Config from the application's color and dimension resources with a white
     * background; the corner radius is a pixel dimension widened to float.
     */
    public static Config defaultConfig(Drawable icon) {
        final Context context = App.shared();
        final Resources resources = context.getResources();
        return new Config()
                .errorColor(context.getColor(R.color.input_error_color))
                .focusColor(context.getColor(R.color.input_focus_color))
                .normalColor(context.getColor(R.color.input_normal_color))
                .strokeWidth(resources.getDimensionPixelSize(R.dimen.input_stroke_width))
                .backgroundColor(context.getColor(R.color.white))
                .cornerRadius(resources.getDimensionPixelSize(R.dimen.input_corner_radius))
                .icon(icon)
                .iconSide(resources.getDimensionPixelSize(R.dimen.input_icon_side));
    }

    /**
     * Border rectangle, inset from the bounds by half the stroke width and rebuilt on every bounds
     * change.
     */
    private final RectF rectF = new RectF();
    /**
     * Shared by the background fill and the border, so draw resets color and style before each
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int focusColor;
    private final int errorColor;
    private final int normalColor;
    private final int backgroundColor;
    private final float cornerRadius;

    private final Drawable icon;
    private final int iconSide;
    private float iconLeft;
    private float iconTop;

    /**
     * Current border color, always one of the three state colors; it starts as normalColor.
     */
    private int color;

    public InputDrawable(Config config) {

        this.focusColor = config.focusColor;
        this.errorColor = config.errorColor;
        this.normalColor = config.normalColor;
        this.backgroundColor = config.backgroundColor;
        this.cornerRadius = config.cornerRadius;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.strokeWidth);

        this.icon = config.icon;
        this.iconSide = config.iconSide;
        if (icon != null) {
            initIconBounds(icon, config.iconSide);
        }

        this.color = normalColor;
    }

    // scales the icon down (keeping aspect ratio) so that it fits into a side x side square
    private static void initIconBounds(Drawable drawable, int side) {

        Rect rect = drawable.getBounds();

        // With no bounds yet, the intrinsic size becomes the starting rectangle, written back to
        // the drawable passed in.
        if (rect.isEmpty()) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setBounds(rect);
        }

        final int width = rect.width();
        final int height = rect.height();

        // Only shrinks: side 24 and a 48x32 icon give ratio 0.5 and bounds of 24x16, rounded to
        // nearest, while an icon already within 24x24 keeps its size.
        if (width > side || height > side) {
            final float ratio = (float) side / Math.max(width, height);
            rect.set(0, 0, (int) (width * ratio + 0.5F), (int) (height * ratio + 0.5F));
            drawable.setBounds(rect);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        rectF.set(bounds);
        // Half the stroke lies outside the path, so insetting by it keeps the whole border inside
        // the bounds; a 2 px stroke insets 1 px per side.
        final float w = paint.getStrokeWidth() / 2F;
        rectF.inset(w, w);

        if (icon != null) {
            final Rect rect = icon.getBounds();
            // Centers the icon in an iconSide square at the canvas origin: side 24 and a 24x16
            // icon give offsets of 0 and 4. These values do not depend on the bounds size.
            iconLeft = ((float) iconSide - rect.width()) / 2F;
            iconTop = ((float) iconSide - rect.height()) / 2F;
        }
    }

    @Override
    public void draw(Canvas canvas) {

        final int c = canvas.save();
        try {

            // A zero color means no background, so the fill is skipped.
            if (backgroundColor != 0) {
                paint.setColor(backgroundColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            }

            // The icon gets its own save level so its translation does not shift the border drawn
            // after it.
            if (icon != null) {

                final int cc = canvas.save();
                try {

                    canvas.translate(iconLeft, iconTop);
                    icon.draw(canvas);

                } finally {
                    canvas.restoreToCount(cc);
                }
            }

            // Style must go back to STROKE here because the background fill above switched the
            // shared paint to FILL; drawing the border last keeps it on top of the icon.
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        } finally {
            canvas.restoreToCount(c);
        }
    }

    // focused + activated marks an error, focused alone uses the focus color
    @Override
    protected boolean onStateChange(int[] stateSet) {

        boolean focused = false;
        boolean activated = false;
        int state;

        // A null state set counts as neither focused nor activated, which yields normalColor;
        // activated without focus also gives normalColor.
        if (stateSet != null) {

            for (int item : stateSet) {

                if (ATTR_FOCUSED == item) {
                    focused = true;
                }

                if (ATTR_ACTIVATED == item) {
                    activated = true;
                }
            }
        }

        if (focused) {
            state = activated
                    ? errorColor
                    : focusColor;
        } else {
            state = normalColor;
        }

        // Returning true only when the chosen color differs reports whether the drawable's look
        // changed.
        final boolean changed = color != state;
        if (changed) {
            color = state;
        }

        return changed;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes views pass their state sets to onStateChange.
        return true;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
