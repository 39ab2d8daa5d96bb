/*
 * Picasso target that stores itself in a view tag under R.id.picasso_target. The view therefore
 * holds a strong reference to it while a load runs, since Picasso keeps targets only weakly. Once
 * the load succeeds or fails, the reference is dropped. Subclasses override the callbacks whose
 * names end in 2.
 */
package com.quanelio.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanelio.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public abstract class StrongTarget implements Target {

    private View view;

    public StrongTarget(View view) {
        this.view = view;
        view.setTag(R.id.picasso_target, this);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // dispose runs before the subclass callback, so the tag is cleared even if that callback
        // throws.
        dispose();
        onBitmapLoaded2(bitmap, from);
    }

    public void onBitmapLoaded2(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        dispose();
        onBitmapFailed2(e, errorDrawable);
    }

    public void onBitmapFailed2(Exception e, Drawable errorDrawable) {

    }

    private void dispose() {
        if (view != null) {
            view.setTag(R.id.picasso_target, null);
        }
        // With view set to null, any later dispose call does nothing.
        view = null;
    }
}
