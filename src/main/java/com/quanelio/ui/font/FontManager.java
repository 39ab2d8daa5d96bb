/*
 * Loads font typefaces from assets and applies them to TextViews. get returns one lazily created
 * Impl built with double-checked locking on a volatile field. Impl turns a style attribute or
 * FontStyle into a Typeface, caching each loaded typeface by the style's ordinal. If an asset
 * fails to load, it falls back to a system typeface.
 */
package com.quanelio.ui.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;

import io.noties.debug.Debug;

public abstract class FontManager {

    abstract public void apply(
            @NonNull TextView textView,
            @NonNull Context context,
            @Nullable AttributeSet attrs);

    abstract public void apply(@NonNull TextView textView, @NonNull FontStyle style);

    abstract public Typeface typeface(@NonNull FontStyle style);

    /**
     * volatile makes the instance built inside the lock fully visible to threads that read it
     * without locking.
     */
    private static volatile Impl sInstance;

    public static FontManager get() {
        return get(App.shared());
    }

    // Bound to Application Context
    public static FontManager get(@NonNull Context context) {

        // Reads the volatile field once into a local, so the common path costs one volatile read.
        Impl instance = sInstance;
        if (instance == null) {

            synchronized (FontManager.class) {

                // Checks again under the lock, because another thread may have created the
                // instance while this one waited.
                instance = sInstance;
                if (instance == null) {
                    instance = new Impl(ContextUtils.applicationContext(context));
                    sInstance = instance;
                }
            }
        }

        return instance;
    }

    static class Impl extends FontManager {

        /**
         * values() returns a new array on each call, so it is copied once and indexed by ordinal.
         */
        private static final FontStyle[] STYLES = FontStyle.values();

        /**
         * Typeface cache keyed by FontStyle ordinal.
         */
        private final SparseArray<Typeface> cache = new SparseArray<>(STYLES.length);

        private final Context context;

        Impl(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public void apply(
                @NonNull TextView textView,
                @NonNull Context context,
                @Nullable AttributeSet attrs) {

            if (attrs != null) {
                final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Font);
                try {
                    // The first Font attribute is taken as a FontStyle ordinal, and 0 (REGULAR) is
                    // used when it is absent. For example, 2 selects SEMI_BOLD. A value outside
                    // 0..2 throws ArrayIndexOutOfBoundsException.
                    final int index = a.getInteger(0, 0);
                    apply(textView, STYLES[index]);
                } finally {
                    a.recycle();
                }
            } else {
                apply(textView, FontStyle.REGULAR);
            }
        }

        @Override
        public void apply(@NonNull TextView textView, @NonNull FontStyle style) {
            textView.setTypeface(typeface(style));
        }

        @Override
        public Typeface typeface(@NonNull FontStyle style) {
            // A cache miss loads the asset. Only successful loads are stored.
            Typeface typeface = cache.get(style.ordinal());
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(
                            context.getAssets(),
                            style.path);
                    cache.put(style.ordinal(), typeface);
                } catch (IllegalArgumentException e) {
                    Debug.e(e);
                    // fallback to system fonts
                    switch (style) {
                        case REGULAR:
                            return Typeface.DEFAULT;
                        default:
                            return Typeface.DEFAULT_BOLD;
                    }
                }
            }
            return typeface;
        }
    }
}
