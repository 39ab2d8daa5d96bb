// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;

/**
 * Displays items in a RecyclerView: a RecyclerView.Adapter whose view types are the items' keys;
 * a new list of items is dispatched as the difference to the displayed one (items match by key and id).
 */
public class AdaptRecyclerView implements Adapt {

    @NonNull
    public static AdaptRecyclerView init(@NonNull RecyclerView recyclerView) {
        final AdaptRecyclerView adapt = new AdaptRecyclerView(recyclerView);
        recyclerView.setAdapter(adapt.adapter);
        return adapt;
    }

    private static final Object PAYLOAD_REBIND = new Object();

    private final RecyclerView recyclerView;
    private final AdapterImpl adapter = new AdapterImpl();

    private List<Item<?>> items = Collections.emptyList();

    // an item of each view type, that creates the holders of this type
    private final Map<Integer, Item<?>> creators = new HashMap<>();

    private AdaptRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    public RecyclerView recyclerView() {
        return recyclerView;
    }

    @NonNull
    @Override
    public List<Item<?>> items() {
        return Collections.unmodifiableList(items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(@Nullable List<?> newItems) {
        final List<Item<?>> previous = items;
        final List<Item<?>> next = newItems != null
                ? new ArrayList<Item<?>>((List<Item<?>>) newItems)
                : Collections.emptyList();

        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return previous.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final Item<?> oldItem = previous.get(oldItemPosition);
                final Item<?> newItem = next.get(newItemPosition);
                return oldItem.id() == newItem.id() && oldItem.key().equals(newItem.key());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // the new item may hold other data: it is always bound again
                return false;
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // lets the displayed holder be bound again in place
                return PAYLOAD_REBIND;
            }
        });

        items = next;
        for (Item<?> item : next) {
            creators.put(item.key().viewType(), item);
        }
        result.dispatchUpdatesTo(adapter);
    }

    @Override
    public void notifyItemChanged(@NonNull Item<?> item) {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i) == item) {
                adapter.notifyItemChanged(i, PAYLOAD_REBIND);
            }
        }
    }

    @Override
    public void notifyAllItemsChanged() {
        adapter.notifyItemRangeChanged(0, items.size(), PAYLOAD_REBIND);
    }

    private static class HolderImpl extends RecyclerView.ViewHolder {

        final Item.Holder holder;

        HolderImpl(@NonNull Item.Holder holder) {
            super(holder.itemView());
            this.holder = holder;
        }
    }

    private class AdapterImpl extends RecyclerView.Adapter<HolderImpl> {

        private LayoutInflater inflater;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).key().viewType();
        }

        @NonNull
        @Override
        public HolderImpl onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            final Item<?> creator = creators.get(viewType);
            if (creator == null) {
                throw new IllegalStateException("No item for view type: " + viewType);
            }
            return new HolderImpl(creator.createHolder(inflater, parent));
        }

        @Override
        public void onBindViewHolder(@NonNull HolderImpl holder, int position) {
            //noinspection unchecked
            ((Item<Item.Holder>) items.get(position)).bind(holder.holder);
        }
    }
}
