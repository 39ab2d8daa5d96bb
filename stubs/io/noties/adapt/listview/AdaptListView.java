// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.noties.adapt.Item;

/** Displays items through a ListAdapter (for a ListView, an AlertDialog, ...). */
public class AdaptListView {

    @NonNull
    public static AdaptListView create(@NonNull Context context, @NonNull Configurator configurator) {
        final Configuration configuration = new Configuration();
        configurator.configure(configuration);
        return new AdaptListView(context, configuration);
    }

    public interface Configurator {
        void configure(@NonNull Configuration configuration);
    }

    public static class Configuration {

        private boolean areAllItemsEnabled;

        /** Whether all the items can be selected and clicked. */
        @NonNull
        public Configuration areAllItemsEnabled(boolean areAllItemsEnabled) {
            this.areAllItemsEnabled = areAllItemsEnabled;
            return this;
        }
    }

    private final LayoutInflater inflater;
    private final boolean areAllItemsEnabled;
    private final AdapterImpl adapter = new AdapterImpl();

    private List<Item<?>> items = Collections.emptyList();

    // the view types of the items (their keys) numbered from 0, as ListView needs them
    private final Map<Integer, Integer> viewTypes = new HashMap<>();

    private AdaptListView(@NonNull Context context, @NonNull Configuration configuration) {
        this.inflater = LayoutInflater.from(context);
        this.areAllItemsEnabled = configuration.areAllItemsEnabled;
    }

    @NonNull
    public ListAdapter adapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setItems(@Nullable List<?> items) {
        this.items = items != null
                ? new ArrayList<Item<?>>((List<Item<?>>) items)
                : Collections.emptyList();
        for (Item<?> item : this.items) {
            final int viewType = item.key().viewType();
            if (!viewTypes.containsKey(viewType)) {
                viewTypes.put(viewType, viewTypes.size());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class AdapterImpl extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item<?> getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id();
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, viewTypes.size());
        }

        @Override
        public int getItemViewType(int position) {
            //noinspection ConstantConditions
            return viewTypes.get(items.get(position).key().viewType());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return areAllItemsEnabled;
        }

        @Override
        public boolean isEnabled(int position) {
            return areAllItemsEnabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item<?> item = items.get(position);
            Item.Holder holder = convertView != null && convertView.getTag() instanceof Item.Holder
                    ? (Item.Holder) convertView.getTag()
                    : null;
            if (holder == null) {
                holder = item.createHolder(inflater, parent);
                holder.itemView().setTag(holder);
            }
            //noinspection unchecked
            ((Item<Item.Holder>) item).bind(holder);
            return holder.itemView();
        }
    }
}
