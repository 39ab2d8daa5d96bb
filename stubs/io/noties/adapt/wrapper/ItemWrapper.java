// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.wrapper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.noties.adapt.Item;

/**
 * An item that wraps another one: the wrapped item creates and binds the view, the wrapper
 * changes it further in {@link #bind(Item.Holder)} (subclasses call super first).
 */
public class ItemWrapper extends Item<Item.Holder> {

    private final Item<?> item;

    public ItemWrapper(@NonNull Item<?> item) {
        this(item.id(), item);
    }

    protected ItemWrapper(long id, @NonNull Item<?> item) {
        super(id);
        this.item = item;
    }

    @NonNull
    @Override
    public Key key() {
        return item.key().wrappedBy(getClass());
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return item.createHolder(inflater, parent);
    }

    @Override
    public void bind(@NonNull Holder holder) {
        //noinspection unchecked
        ((Item<Holder>) item).bind(holder);
    }
}
