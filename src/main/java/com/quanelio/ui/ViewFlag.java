/*
 * Keeps one boolean per view in the R.id.view_flag tag. A missing tag reads as false.
 */
package com.quanelio.ui;

import android.view.View;

import com.quanelio.R;

public abstract class ViewFlag {

    public static void init(View view) {
        init(view, false);
    }

    public static void init(View view, boolean initialValue) {
        view.setTag(R.id.view_flag, initialValue);
    }

    /**
     * @return {@code true} if the stored value was changed
     */
    public static boolean set(View view, boolean value) {
        final Boolean currentlyStored = (Boolean) view.getTag(R.id.view_flag);
        // Example: with no tag, set(view, false) stores false and returns false, because null
        // counts as false. A following set(view, true) then returns true.
        final boolean changed = Boolean.valueOf(currentlyStored != null && currentlyStored) != value;
        if (changed || currentlyStored == null) {
            view.setTag(R.id.view_flag, value);
        }
        return changed;
    }

    public static boolean get(View view) {
        final Boolean flag = (Boolean) view.getTag(R.id.view_flag);
        return Boolean.TRUE == flag;
    }

    private ViewFlag() {

    }
}
