// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** An item whose view is created in code. */
public abstract class ItemView extends Item<CachingHolder> {

    protected ItemView(long id) {
        super(id);
    }

    @NonNull
    public abstract View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @NonNull
    @Override
    public CachingHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CachingHolder(createView(inflater, parent));
    }

    /** A view that shows no data binds nothing. */
    @Override
    public void bind(@NonNull CachingHolder holder) {
    }
}
