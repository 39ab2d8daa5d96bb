/*
 * Picasso transformation that resizes each loaded bitmap to the AspectFill size for a fixed
 * target, e.g. a 100x100 target and a 400x200 bitmap give 100x50.
 */
package com.quanelio.ui.aspectfill;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import io.noties.debug.Debug;

import java.util.Locale;

public class AspectFillTransformation implements Transformation {

    private final AspectFill.Dimensions original;

    public AspectFillTransformation(int width, int height) {
        this.original = new AspectFill.Dimensions(width, height);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {

        final AspectFill.Dimensions in = new AspectFill.Dimensions(bitmap.getWidth(), bitmap.getHeight());
        final AspectFill.Dimensions out = AspectFill.calculate(original, in);

        Debug.i("target:%s, source:%s, out:%s", original, in, out);

        final Bitmap tmp = Bitmap.createScaledBitmap(bitmap, out.width, out.height, true);
        // The input is recycled only when createScaledBitmap returned a new bitmap, because the
        // same object can come back when no resize is needed.
        if (tmp != bitmap) {
            bitmap.recycle();
        }
        return tmp;
    }

    @Override
    public String key() {
        // Width and height are part of the key so that results for different targets are cached
        // apart.
        return String.format(Locale.ROOT, "%s;w:%d;h:%d", "AspectFillTransformation", original.width,original.height);
    }
}
