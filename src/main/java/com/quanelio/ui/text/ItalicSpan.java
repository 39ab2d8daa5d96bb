package com.quanelio.ui.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Slants the spanned text (the app fonts have no italic face).
 */
public class ItalicSpan extends MetricAffectingSpan {

    private static final float SKEW_X = -0.25F;

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTextSkewX(SKEW_X);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSkewX(SKEW_X);
    }
}
