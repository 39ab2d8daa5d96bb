/*
 * A data-free section footer inflated from adapt_list_section_footer; bind has nothing to set.
 */
package com.quanelio.ui.adapt;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListSectionFooterItem extends ItemLayout {
    public ListSectionFooterItem(long id) {
        super(id, R.layout.adapt_list_section_footer);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void bind(CachingHolder holder) {
    }
}
