package com.quanelio.core.image;

import android.widget.ImageView;

import com.quanelio.R;

/** Singleton for loading images. It's simply an abstraction layer over {@link Picasso}. */
public abstract class ImageLoader {

    /** Creates {@link ImageRequest}. It can be used to further configure the request. */
    public abstract ImageRequest load(String url);

    /** @see {@link #load(String)} */
    public static void link(ImageView imageView, String url) {
        // Tag that records the url last requested for this view. ImageRequestImpl reads it to skip
        // repeat loads and to drop stale deferred ones.
        imageView.setTag(R.id.image_url, url);
    }

    /** @return {@link #link(ImageView, String)}ed url or {@code null} */
    public static String linkedUrl(ImageView imageView) {
        return (String) imageView.getTag(R.id.image_url);
    }

    public static boolean linkedUrlMatches(ImageView imageView, String url) {
        String imageViewUrl = linkedUrl(imageView);
        // Two nulls match. A null url never matches a linked one, and a linked url never matches
        // null.
        return url == null
                ? imageViewUrl == null
                : url.equals(imageViewUrl);
    }
}
