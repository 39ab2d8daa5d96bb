package com.quanelio.core.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Fluent options for one load. Each option returns the same request, and nothing is loaded until
 * into() is called.
 */
public interface ImageRequest {

    /** Crops the image to fill the size of the {@link ImageView}. */
    ImageRequest centerCrop();

    /** Scales the image to fit inside the size of the {@link ImageView}. */
    ImageRequest centerInside();

    /** A {@link Drawable} to be used while loaded remote bitmap. */
    ImageRequest placeholder(Drawable drawable);

    /** Transfer original bitmap into {@link CircleBitmapDrawable}. */
    ImageRequest circle();

    /** Transfer original bitmap into {@link CircleBitmapDrawable} with a border stroke. */
    ImageRequest circle(int borderSize, int borderColor);

    /** Disable fade transition. */
    ImageRequest noFade();

    /**
     * Skips a view already linked to the same url. The load waits for a measured width when
     * centerCrop or centerInside was set.
     */
    void into(ImageView imageView);
}
