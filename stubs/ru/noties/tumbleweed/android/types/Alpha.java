// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android.types;

import android.view.View;

import ru.noties.tumbleweed.TweenType;

/**
 * Alpha of a view.
 */
public abstract class Alpha {

    public static final TweenType<View> VIEW = new TweenType<View>() {
        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(View target, float[] values) {
            values[0] = target.getAlpha();
        }

        @Override
        public void setValues(View target, float[] values) {
            target.setAlpha(values[0]);
        }
    };

    private Alpha() {
    }
}
