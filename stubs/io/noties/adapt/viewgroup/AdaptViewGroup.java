// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.viewgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;

/**
 * Displays items as the children of a ViewGroup. A new list of items updates the children in place:
 * the view of an item with the same key and id as a displayed one is kept (and bound again),
 * the others are created or removed. The {@link ChangeHandler} wraps each change (e.g. to animate it).
 */
public class AdaptViewGroup implements Adapt {

    @NonNull
    public static AdaptViewGroup init(@NonNull ViewGroup viewGroup) {
        return new AdaptViewGroup(viewGroup, new Configuration());
    }

    @NonNull
    public static AdaptViewGroup init(@NonNull ViewGroup viewGroup, @NonNull ChangeHandler changeHandler) {
        return new AdaptViewGroup(viewGroup, new Configuration().changeHandler(changeHandler));
    }

    @NonNull
    public static AdaptViewGroup init(@NonNull ViewGroup viewGroup, @NonNull Configurator configurator) {
        final Configuration configuration = new Configuration();
        configurator.configure(configuration);
        return new AdaptViewGroup(viewGroup, configuration);
    }

    /** Applies a change of the children of the ViewGroup: it must run {@code change}. */
    public interface ChangeHandler {
        void handleChange(@NonNull ViewGroup viewGroup, @NonNull Runnable change);
    }

    public interface Configurator {
        void configure(@NonNull Configuration configuration);
    }

    public static class Configuration {

        private ChangeHandler changeHandler = (viewGroup, change) -> change.run();

        @NonNull
        public Configuration changeHandler(@NonNull ChangeHandler changeHandler) {
            this.changeHandler = changeHandler;
            return this;
        }
    }

    private final ViewGroup viewGroup;
    private final ChangeHandler changeHandler;
    private final LayoutInflater inflater;

    private final List<Item<?>> items = new ArrayList<>();
    private final List<Item.Holder> holders = new ArrayList<>();

    private AdaptViewGroup(@NonNull ViewGroup viewGroup, @NonNull Configuration configuration) {
        this.viewGroup = viewGroup;
        this.changeHandler = configuration.changeHandler;
        this.inflater = LayoutInflater.from(viewGroup.getContext());
    }

    @NonNull
    public ViewGroup viewGroup() {
        return viewGroup;
    }

    @NonNull
    @Override
    public List<Item<?>> items() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(@Nullable List<?> newItems) {

        final List<Item<?>> next = newItems != null
                ? new ArrayList<Item<?>>((List<Item<?>>) newItems)
                : Collections.emptyList();

        // displayed holders by key and id, to be reused by the new items
        final Map<Object, ArrayDeque<Item.Holder>> reusable = new HashMap<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            final Item<?> item = items.get(i);
            reusable.computeIfAbsent(identity(item), k -> new ArrayDeque<>()).add(holders.get(i));
        }

        final List<Item.Holder> nextHolders = new ArrayList<>(next.size());
        for (Item<?> item : next) {
            final ArrayDeque<Item.Holder> queue = reusable.get(identity(item));
            final Item.Holder holder = queue != null && !queue.isEmpty()
                    ? queue.poll()
                    : item.createHolder(inflater, viewGroup);
            nextHolders.add(holder);
        }

        changeHandler.handleChange(viewGroup, () -> {

            for (ArrayDeque<Item.Holder> queue : reusable.values()) {
                for (Item.Holder holder : queue) {
                    viewGroup.removeView(holder.itemView());
                }
            }

            for (int i = 0, size = next.size(); i < size; i++) {
                final View view = nextHolders.get(i).itemView();
                if (viewGroup.getChildAt(i) != view) {
                    if (view.getParent() == viewGroup) {
                        viewGroup.removeView(view);
                    }
                    // appended as the library does (a ViewAnimator shows its first child, not a shifted one)
                    if (i == viewGroup.getChildCount()) viewGroup.addView(view);
                    else viewGroup.addView(view, i);
                }
                bind(next.get(i), nextHolders.get(i));
            }

            items.clear();
            items.addAll(next);
            holders.clear();
            holders.addAll(nextHolders);
        });
    }

    @Override
    public void notifyItemChanged(@NonNull Item<?> item) {
        final int index = indexOf(item);
        if (index > -1) {
            changeHandler.handleChange(viewGroup, () -> bind(items.get(index), holders.get(index)));
        }
    }

    @Override
    public void notifyAllItemsChanged() {
        changeHandler.handleChange(viewGroup, () -> {
            for (int i = 0, size = items.size(); i < size; i++) {
                bind(items.get(i), holders.get(i));
            }
        });
    }

    /** The view of the given displayed item, or null when it is not displayed. */
    @Nullable
    public View findViewFor(@NonNull Item<?> item) {
        final int index = indexOf(item);
        return index > -1
                ? holders.get(index).itemView()
                : null;
    }

    private int indexOf(@NonNull Item<?> item) {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    private static Object identity(@NonNull Item<?> item) {
        return Collections.unmodifiableList(Arrays.asList(item.key(), item.id()));
    }

    private static void bind(@NonNull Item<?> item, @NonNull Item.Holder holder) {
        //noinspection unchecked
        ((Item<Item.Holder>) item).bind(holder);
    }
}
