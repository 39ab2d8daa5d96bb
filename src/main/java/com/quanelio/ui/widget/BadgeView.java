/*
 * A Label drawn on a pill-shaped background. The background is a rectangle GradientDrawable whose
 * corner radius is reset to half the height on every size change, so the ends stay fully round;
 * setColor fills it.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;

/**
 * A short text on a pill of one color.
 */
public class BadgeView extends Label {

    /**
     * The same instance is kept so that setColor and the radius update reach the background that
     * is shown.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        background.setShape(GradientDrawable.RECTANGLE);
        setBackground(background);
    }

    public void setColor(@ColorInt int color) {
        background.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height turns each short side into a semicircle, so a badge 24 pixels tall gets
        // a radius of 12.
        background.setCornerRadius(h / 2F);
    }
}
