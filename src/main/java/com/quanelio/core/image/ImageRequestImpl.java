/*
 * Wraps a Picasso RequestCreator so callers can chain options and then load into an ImageView. The
 * crop and inside options mark that the view's size is needed, and into then waits for a non-zero
 * width through a pre-draw listener. The url tagged on the view skips repeated loads and lets a
 * deferred load drop itself if the view was re-linked meanwhile. Circle options switch delivery to
 * a target that wraps the bitmap in a CircleBitmapDrawable.
 */
package com.quanelio.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quanelio.ui.StrongTarget;
import com.quanelio.ui.drawable.CircleBitmapDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class ImageRequestImpl implements ImageRequest {
    private final String url;
    private final RequestCreator creator;

    /**
     * Set by centerCrop and centerInside, which need explicit resize dimensions taken from the
     * view.
     */
    private boolean imageViewDimensionsRequired;
    /**
     * Stays null unless one of the circle methods is called; that choice decides how execute
     * delivers the bitmap.
     */
    private Circle circle;

    ImageRequestImpl(String url, RequestCreator creator) {
        this.url = url;
        this.creator = creator;
    }

    @Override public ImageRequest centerCrop() {
        imageViewDimensionsRequired = true;
        creator.centerCrop();
        return this;
    }

    @Override public ImageRequest centerInside() {
        imageViewDimensionsRequired = true;
        creator.centerInside();
        return this;
    }

    @Override public ImageRequest placeholder(Drawable drawable) {
        creator.placeholder(drawable);
        return this;
    }

    @Override public ImageRequest circle() {
        circle = new Circle();
        return this;
    }

    /**
     * Calling this after circle(), or the other way round, replaces the earlier Circle, so the
     * last call wins.
     */
    @Override public ImageRequest circle(int width, int color) {
        Circle c = new Circle();
        c.width = width;
        c.color = color;
        circle = c;
        return this;
    }

    @Override public ImageRequest noFade() {
        creator.noFade();
        return this;
    }

    @Override public void into(final ImageView imageView) {
        // A null url is neither checked nor linked, so it always proceeds to load.
        if (url != null) {
            // Rebinding a view to the url it already shows, as when a list row is bound again with
            // the same image, does nothing.
            if (ImageLoader.linkedUrlMatches(imageView, url))
                return; // Skip.
            ImageLoader.link(imageView, url);
        }
        // A width of 0 means the view is not laid out yet, so the resize values would be 0 and the
        // load has to wait.
        if (shouldResize() && !isImageViewDimensionsAvailable(imageView)) {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override public boolean onPreDraw() {
                    if (isImageViewDimensionsAvailable(imageView)) {
                        ViewTreeObserver vto = imageView.getViewTreeObserver();
                        if (vto.isAlive())
                            vto.removeOnPreDrawListener(this);
                        // The ImageView may have been linked to another url meanwhile, so re-check it.
                        if (ImageLoader.linkedUrlMatches(imageView, url))
                            execute(imageView);
                    }
                    // Returning true lets the current frame draw; the listener keeps firing until
                    // a width appears.
                    return true;
                }
            });
        } else {
            execute(imageView);
        }
    }

    private void execute(final ImageView imageView) {
        // Resize is applied here rather than in centerCrop because the view's size is only known
        // now; Picasso requires resize for centerCrop and centerInside.
        if (shouldResize())
            creator.resize(imageView.getWidth(), imageView.getHeight());
        if (circle == null) {
            creator.into(imageView);
        } else {
            creator.into(new StrongTarget(imageView) {
                @Override public void onBitmapLoaded2(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (bitmap != null) {
                        CircleBitmapDrawable drawable = new CircleBitmapDrawable(imageView.getResources(), bitmap);
                        // Read when the bitmap arrives; after circle() the width and color are
                        // still 0.
                        Circle circle = ImageRequestImpl.this.circle;
                        if (circle != null)
                            drawable.setBorderStroke(circle.width, circle.color);
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
        }
    }

    private boolean shouldResize() {
        return imageViewDimensionsRequired;
    }

    private static boolean isImageViewDimensionsAvailable(ImageView imageView) {
        // Only the width is checked, so the height passed to resize can still be 0.
        return imageView.getWidth() > 0;
    }

    private static class Circle {
        int width;
        int color;
    }
}
