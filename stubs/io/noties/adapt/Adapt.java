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

    /**
     * Displays the given items (every element is an {@link Item}), reusing the views of items
     * with the same key and id; null clears.
     */
    void setItems(@Nullable List<?> items);

    /** Binds the given (displayed) item again. */
    void notifyItemChanged(@NonNull Item<?> item);

    /** Binds all the displayed items again. */
    void notifyAllItemsChanged();
}
