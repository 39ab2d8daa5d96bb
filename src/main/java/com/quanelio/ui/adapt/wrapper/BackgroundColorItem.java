/*
 * Wraps any item and paints its row view in a fixed colour, and create returns a builder that
 * applies this wrapping to a given item.
 */
package com.quanelio.ui.adapt.wrapper;

import androidx.annotation.ColorInt;

import io.noties.adapt.Item;
import io.noties.adapt.wrapper.ItemWrapper;

public class BackgroundColorItem extends ItemWrapper {

    public static WrapperBuilder create(@ColorInt int backgroundColor) {
        return item -> new BackgroundColorItem(backgroundColor, item);
    }

    private final int backgroundColor;

    public BackgroundColorItem(@ColorInt int backgroundColor, Item<?> item) {
        super(item);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void bind(Holder holder) {
        // Runs after the wrapped bind so this colour wins over any background that bind sets.
        super.bind(holder);
        holder.itemView().setBackgroundColor(backgroundColor);
    }
}
