/*
 * Draws a bitmap through a shader inside a circle. onBoundsChange computes a center-crop matrix
 * for the current bounds, and draw fills the largest circle that fits those bounds, adding an
 * optional stroke just inside its edge. The intrinsic size is the bitmap's size scaled to the
 * display density.
 */
package com.quanelio.ui.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A bitmap cropped (center) into a circle, with an optional border.
 */
public class CircleBitmapDrawable extends AbsDrawable {

    private final Bitmap bitmap;
    private final int bitmapWidth;
    private final int bitmapHeight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;
    private final Matrix matrix = new Matrix();

    /**
     * Stays zero until setBorderStroke is called, and draw skips the border while this is zero or
     * negative.
     */
    private int borderWidth;

    public CircleBitmapDrawable(Resources resources, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getScaledWidth(resources.getDisplayMetrics());
        this.bitmapHeight = bitmap.getScaledHeight(resources.getDisplayMetrics());
        // CLAMP repeats the edge pixels wherever the shader is sampled outside the bitmap.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
        this.borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderStroke(int width, @ColorInt int color) {
        this.borderWidth = width;
        this.borderPaint.setStrokeWidth(width);
        this.borderPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // center crop the bitmap into the bounds
        final float scale = Math.max(
                bounds.width() / (float) bitmap.getWidth(),
                bounds.height() / (float) bitmap.getHeight());
        // Taking the larger of the two ratios makes the bitmap cover both sides. For example, a
        // 200x100 bitmap in 100x100 bounds gives max(0.5, 1.0) = 1.
        matrix.setScale(scale, scale);
        // The overflow is split evenly between the two sides. In the example, x = left + (100 -
        // 200) / 2 = left - 50, so the middle 100 columns show.
        matrix.postTranslate(
                bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2F,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2F);
        // The shader follows the bitmap's position and scale only once this local matrix is set.
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // Half the shorter side, so bounds that are not square still get a circle centered in
        // them.
        final float radius = Math.min(bounds.width(), bounds.height()) / 2F;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        if (borderWidth > 0) {
            // A stroke is centered on its path, so pulling the radius in by half the stroke width
            // keeps the whole border inside the circle.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - borderWidth / 2F, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // This is the density-scaled size computed at construction, not the raw pixel size that
        // the crop uses.
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }
}
