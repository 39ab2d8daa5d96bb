/*
 * An item with no bound data; its weight layout is inflated as is and bind leaves it untouched.
 */
package com.quanelio.ui.adapt;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class LinearLayoutWeightItem extends ItemLayout {

    public LinearLayoutWeightItem(long id) {
        super(id, R.layout.adapt_linear_layout_weight);
    }

    @Override
    public void bind(CachingHolder holder) {
    }
}
