/*
 * Replaces its text range with a drawable. getSize reports the drawable's width and widens the
 * line's font metrics when the drawable is taller than the text. draw shifts the canvas so the
 * drawable's vertical middle sits on the middle of the text. The drawable's bounds must be set
 * beforehand, because empty bounds give a width of zero.
 */
package com.quanelio.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Replaces the spanned text with a drawable (of the bounds it already has), centered on the text line.
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        final Rect bounds = drawable.getBounds();
        // When fm is given, the line's metrics are first copied from the paint, then widened if
        // the drawable needs more room.
        if (fm != null) {
            final Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
            final int textHeight = pfm.descent - pfm.ascent;
            if (bounds.height() > textHeight) {
                // A 40-tall drawable next to text with ascent -30 and descent 8 (height 38) gives
                // extra = 1. Ascent becomes -31 and descent becomes 9, so the line grows equally
                // above and below.
                final int extra = (bounds.height() - textHeight) / 2;
                fm.ascent -= extra;
                fm.top = Math.min(fm.top, fm.ascent);
                fm.descent += extra;
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
        }
        // The width is bounds.right, so any left offset in the bounds counts as extra space.
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        // Ascent is negative, so this is the middle of the text. With y = 100, ascent -30 and
        // descent 8, the center is 89.
        final float centerY = y + (pfm.descent + pfm.ascent) / 2F;
        final int save = canvas.save();
        try {
            canvas.translate(x, centerY - drawable.getBounds().height() / 2F);
            drawable.draw(canvas);
        } finally {
            // The finally block restores the canvas even if drawing the drawable throws.
            canvas.restoreToCount(save);
        }
    }
}
