/*
 * A data-free separator between sections; bind has nothing to set.
 */
package com.quanelio.ui.adapt;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListSectionSeparatorItem extends ItemLayout {
    public ListSectionSeparatorItem(long id) {
        super(id, R.layout.adapt_list_section_separator);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void bind(CachingHolder holder) {
    }
}
