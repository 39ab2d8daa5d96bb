/*
 * Fills a strip along the bottom of the bounds, as tall as the view's bottom padding, with a solid
 * color. The strip is computed on bounds change and drawn as a plain rectangle.
 */
package com.quanelio.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class ViewBottomPaddingDrawable extends AbsDrawable {

    public static ViewBottomPaddingDrawable init(
            @NonNull View view,
            @ColorInt int color) {
        return new ViewBottomPaddingDrawable(view, color);
    }

    private final View view;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Rect rect = new Rect();

    private ViewBottomPaddingDrawable(
            @NonNull View view,
            @ColorInt int color) {
        this.view = view;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The padding is read only here, so later padding changes show up only on the next bounds
        // change. For example, bottom 500 with padding 48 gives a strip from 452 to 500.
        rect.set(bounds.left, bounds.bottom - view.getPaddingBottom(), bounds.right, bounds.bottom);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Zero padding leaves an empty rect, so nothing is drawn.
        if (rect.isEmpty()) {
            return;
        }
        canvas.drawRect(rect, paint);
    }
}
