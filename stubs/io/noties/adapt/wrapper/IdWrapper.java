// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.wrapper;

import androidx.annotation.NonNull;

import io.noties.adapt.Item;

/** Gives the wrapped item another id. */
public class IdWrapper extends ItemWrapper {

    @NonNull
    public static Item.WrapperBuilder init(long id) {
        return item -> new IdWrapper(id, item);
    }

    @NonNull
    public static Item.WrapperBuilder init(int id) {
        return init((long) id);
    }

    public IdWrapper(long id, @NonNull Item<?> item) {
        super(id, item);
    }
}
