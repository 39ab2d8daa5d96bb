/*
 * A data-free footer row inflated from adapt_list_footer_item; bind has nothing to update.
 */
package com.quanelio.ui.adapt;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListFooterItem extends ItemLayout {
    /**
     * The id defaults to 0.
     */
    public ListFooterItem() {
        this(0);
    }

    public ListFooterItem(long id) {
        super(id, R.layout.adapt_list_footer_item);
    }

    @Override
    public void bind(CachingHolder holder) {
    }
}
