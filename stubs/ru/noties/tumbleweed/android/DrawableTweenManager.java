// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android;

import android.graphics.drawable.Drawable;

/**
 * A tween manager that invalidates a drawable on every frame.
 */
public class DrawableTweenManager extends FrameTweenManager {

    public static DrawableTweenManager create(Drawable drawable) {
        return new DrawableTweenManager(drawable);
    }

    private final Drawable drawable;

    private DrawableTweenManager(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    void onUpdated() {
        drawable.invalidateSelf();
    }
}
