// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** An item whose view is inflated from a layout resource. */
public abstract class ItemLayout extends Item<CachingHolder> {

    private final int layoutResId;

    protected ItemLayout(long id, @LayoutRes int layoutResId) {
        super(id);
        this.layoutResId = layoutResId;
    }

    @NonNull
    @Override
    public CachingHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CachingHolder(inflater.inflate(layoutResId, parent, false));
    }

    /** A layout that shows no data binds nothing. */
    @Override
    public void bind(@NonNull CachingHolder holder) {
    }
}
