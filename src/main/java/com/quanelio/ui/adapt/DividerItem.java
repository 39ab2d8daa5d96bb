/*
 * A data-free divider row that uses adapter_divider unless another layout id is given.
 */
package com.quanelio.ui.adapt;

import androidx.annotation.Nullable;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class DividerItem extends ItemLayout {
    public DividerItem(long id) {
        super(id, R.layout.adapter_divider);
    }

    /**
     * A null layoutId falls back to the default divider layout.
     */
    public DividerItem(long id, @Nullable Integer layoutId) {
        super(id, layoutId != null ? layoutId : R.layout.adapter_divider);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void bind(CachingHolder holder) {
    }
}
