// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Displays a list of items (in a RecyclerView, a ViewGroup, ...). */
public interface Adapt {

    /** The items displayed now (unmodifiable). */
    @NonNull
    List<Item<?>> items();

    /** Displays the given items, reusing the views of items with the same key and id; null clears. */
    @SuppressWarnings("rawtypes")
    void setItems(@Nullable List<? extends Item> items);

    /** Binds the given (displayed) item again. */
    void notifyItemChanged(@NonNull Item<?> item);

    /** Binds all the displayed items again. */
    void notifyAllItemsChanged();
}
