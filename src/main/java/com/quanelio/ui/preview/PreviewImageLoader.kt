/*
 * Provides an image loader for previews that fetches nothing: load ignores the url and returns a
 * request whose shaping options do nothing, and into only shows whatever placeholder was set.
 */
package com.quanelio.ui.preview

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.quanelio.core.image.ImageLoader
import com.quanelio.core.image.ImageRequest

internal class PreviewImageLoader : ImageLoader() {

    override fun load(url: String?): ImageRequest {
        return ImageRequestImpl()
    }

    private class ImageRequestImpl : ImageRequest {

        /**
         * Stays null unless placeholder() was called, and into() then sets a null drawable,
         * clearing the image.
         */
        private var placeholder: Drawable? = null

        override fun placeholder(placeholder: Drawable): ImageRequest {
            this.placeholder = placeholder
            return this
        }

        override fun centerCrop(): ImageRequest = this

        override fun centerInside(): ImageRequest = this

        override fun circle(): ImageRequest = this

        override fun circle(borderWidth: Int, borderColor: Int): ImageRequest = this

        override fun noFade(): ImageRequest = this

        override fun into(imageView: ImageView) {
            imageView.setImageDrawable(placeholder)
        }
    }
}
