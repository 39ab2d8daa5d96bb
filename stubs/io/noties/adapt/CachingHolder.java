// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/** A holder that remembers the views it has looked up, by id. */
public class CachingHolder extends Item.Holder {

    private final SparseArray<View> cache = new SparseArray<>();

    public CachingHolder(@NonNull View itemView) {
        super(itemView);
    }

    @NonNull
    @Override
    public <V extends View> V requireView(@IdRes int id) {
        View view = cache.get(id);
        if (view == null) {
            view = super.requireView(id);
            cache.put(id, view);
        }
        //noinspection unchecked
        return (V) view;
    }
}
