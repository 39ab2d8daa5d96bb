package com.quanelio.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

/**
 * An icon that is tinted with one color (kept when the image changes).
 */
public class IconView extends ImageView {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(@ColorInt int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
