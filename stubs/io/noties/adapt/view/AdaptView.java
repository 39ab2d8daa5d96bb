// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.adapt.Item;

/**
 * Displays a single item as the child of a ViewGroup. A new item with the same key reuses the view
 * (it is bound again), another one replaces it; null removes it.
 */
public class AdaptView {

    @NonNull
    public static AdaptView init(@NonNull ViewGroup viewGroup) {
        return new AdaptView(viewGroup, new Configuration());
    }

    @NonNull
    public static AdaptView init(@NonNull ViewGroup viewGroup, @NonNull Configurator configurator) {
        final Configuration configuration = new Configuration();
        configurator.configure(configuration);
        return new AdaptView(viewGroup, configuration);
    }

    public interface Configurator {
        void configure(@NonNull Configuration configuration);
    }

    public static class Configuration {

        private Item<?> item;

        /** The item to display at first. */
        @NonNull
        public Configuration item(@Nullable Item<?> item) {
            this.item = item;
            return this;
        }
    }

    private final ViewGroup viewGroup;
    private final LayoutInflater inflater;

    private Item<?> item;
    private Item.Holder holder;

    private AdaptView(@NonNull ViewGroup viewGroup, @NonNull Configuration configuration) {
        this.viewGroup = viewGroup;
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        if (configuration.item != null) {
            setItem(configuration.item);
        }
    }

    public void setItem(@Nullable Item<?> item) {

        if (item != null && this.item != null && holder != null
                && item.key().equals(this.item.key())) {
            this.item = item;
            bind();
            return;
        }

        if (holder != null) {
            viewGroup.removeView(holder.itemView());
            holder = null;
        }

        this.item = item;

        if (item != null) {
            holder = item.createHolder(inflater, viewGroup);
            viewGroup.addView(holder.itemView());
            bind();
        }
    }

    /** Binds the displayed item again. */
    public void notifyChanged() {
        if (item != null && holder != null) {
            bind();
        }
    }

    /** Binds the given item again, if it is the displayed one. */
    public void notifyItemChanged(@NonNull Item<?> item) {
        if (item == this.item) {
            notifyChanged();
        }
    }

    private void bind() {
        //noinspection unchecked
        ((Item<Item.Holder>) item).bind(holder);
    }
}
