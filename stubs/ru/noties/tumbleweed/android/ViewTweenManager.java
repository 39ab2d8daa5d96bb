// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android;

import android.view.View;

/**
 * A tween manager tied to a view: redraws the view on every frame and kills its tweens when the
 * view is detached from the window.
 */
public class ViewTweenManager extends FrameTweenManager {

    /**
     * The manager kept in the view's tag {@code id}, created on first call.
     */
    public static ViewTweenManager get(int id, View view) {
        final Object tag = view.getTag(id);
        if (tag instanceof ViewTweenManager) {
            return (ViewTweenManager) tag;
        }
        final ViewTweenManager manager = create(view);
        view.setTag(id, manager);
        return manager;
    }

    public static ViewTweenManager create(View view) {
        return new ViewTweenManager(view);
    }

    private final View view;

    private ViewTweenManager(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                killAll();
            }
        });
    }

    @Override
    void onUpdated() {
        view.postInvalidateOnAnimation();
    }
}
