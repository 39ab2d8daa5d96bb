// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android.types;

import android.view.View;

import ru.noties.tumbleweed.TweenType;

/**
 * Vertical scroll position of a view.
 */
public abstract class Scroll {

    public static final TweenType<View> Y = new TweenType<View>() {
        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(View target, float[] values) {
            values[0] = target.getScrollY();
        }

        @Override
        public void setValues(View target, float[] values) {
            target.scrollTo(target.getScrollX(), Math.round(values[0]));
        }
    };

    private Scroll() {
    }
}
