/*
 * Adapts Picasso to ImageLoader, turning empty or whitespace-only urls into null before
 * Picasso.load and keeping that url alongside the RequestCreator.
 */
package com.quanelio.core.image;

import android.text.TextUtils;

import com.squareup.picasso.Picasso;

class ImageLoaderImpl extends ImageLoader {
    private final Picasso picasso;

    ImageLoaderImpl(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override public ImageRequest load(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.getTrimmedLength(url) == 0)
            url = null;
        return new ImageRequestImpl(url, picasso.load(url));
    }
}
