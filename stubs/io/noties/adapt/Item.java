// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An entry of a list: it creates its view (in a {@link Holder}) and binds its data into it.
 * Items are identified by their {@link Key} (the item's type) and their {@link #id()}.
 */
public abstract class Item<H extends Item.Holder> {

    /** A hash of the given values, to be used as an item id. */
    public static long hash(Object... values) {
        return Arrays.deepHashCode(values);
    }

    private final long id;

    protected Item(long id) {
        this.id = id;
    }

    public long id() {
        return id;
    }

    @NonNull
    public Key key() {
        return Key.just(getClass());
    }

    @NonNull
    public abstract H createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void bind(@NonNull H holder);

    @NonNull
    public Item<?> wrap(@NonNull WrapperBuilder builder) {
        return builder.build(this);
    }

    /** Creates an item that wraps the given one. */
    public interface WrapperBuilder {
        @NonNull
        Item<?> build(@NonNull Item<?> item);
    }

    /** Holds the view of an item. */
    public static class Holder {

        private final View itemView;

        public Holder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        @NonNull
        public View itemView() {
            return itemView;
        }

        @NonNull
        public <V extends View> V requireView(@IdRes int id) {
            final V view = itemView.findViewById(id);
            if (view == null) {
                throw new IllegalStateException("No view with id: " + id + " in " + itemView);
            }
            return view;
        }
    }

    /**
     * The type of an item: items with equal keys create the same kind of holder.
     * Each distinct key gets its own view type.
     */
    public static final class Key {

        private static final Map<Key, Integer> VIEW_TYPES = new HashMap<>();

        @NonNull
        public static Key just(@NonNull Class<?> type) {
            return new Key(new Class<?>[]{type});
        }

        private final Class<?>[] types;

        private Key(@NonNull Class<?>[] types) {
            this.types = types;
        }

        /** A key for an item of the given type that wraps an item of this key. */
        @NonNull
        public Key wrappedBy(@NonNull Class<?> type) {
            final List<Class<?>> list = new ArrayList<>(Arrays.asList(types));
            list.add(type);
            return new Key(list.toArray(new Class<?>[0]));
        }

        public int viewType() {
            synchronized (VIEW_TYPES) {
                Integer viewType = VIEW_TYPES.get(this);
                if (viewType == null) {
                    viewType = VIEW_TYPES.size() + 1;
                    VIEW_TYPES.put(this, viewType);
                }
                return viewType;
            }
        }

        @Override
        public boolean equals(Object o) {
            return this == o || (o instanceof Key && Arrays.equals(types, ((Key) o).types));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(types);
        }

        @NonNull
        @Override
        public String toString() {
            return "Key" + Arrays.toString(types);
        }
    }
}
