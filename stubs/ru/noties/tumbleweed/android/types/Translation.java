// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android.types;

import android.view.View;

import ru.noties.tumbleweed.TweenType;

/**
 * Translation X or Y of a view.
 */
public abstract class Translation {

    public static final TweenType<View> X = new TweenType<View>() {
        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(View target, float[] values) {
            values[0] = target.getTranslationX();
        }

        @Override
        public void setValues(View target, float[] values) {
            target.setTranslationX(values[0]);
        }
    };

    public static final TweenType<View> Y = new TweenType<View>() {
        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(View target, float[] values) {
            values[0] = target.getTranslationY();
        }

        @Override
        public void setValues(View target, float[] values) {
            target.setTranslationY(values[0]);
        }
    };

    private Translation() {
    }
}
