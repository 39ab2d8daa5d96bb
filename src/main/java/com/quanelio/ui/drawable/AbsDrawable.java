package com.quanelio.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the project's drawn drawables: subclasses only draw (alpha and color filter are not applied).
 */
public abstract class AbsDrawable extends Drawable {

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
