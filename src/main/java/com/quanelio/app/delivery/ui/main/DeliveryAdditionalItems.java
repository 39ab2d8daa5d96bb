package com.quanelio.app.delivery.ui.main;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

/**
 * Namespace for static divider rows in the delivery list; the private constructor blocks
 * instances.
 */
@Deprecated
abstract class DeliveryAdditionalItems {

    private DeliveryAdditionalItems() {
    }

    static class ListDivider extends ItemLayout {

        protected ListDivider(long id) {
            super(id, R.layout.adapt_delivery_list_divider);
        }

        /**
         * A static layout with nothing to bind.
         */
        @Override
        public void bind(CachingHolder holder) {

        }
    }

    // todo: actually, FullDivider has the same code as ListDivider, except layout.
    //  try to figure out a simple solution to use less code
    static class FullDivider extends ItemLayout {

        protected FullDivider(long id) {
            super(id, R.layout.include_divider);
        }

        @Override
        public void bind(CachingHolder holder) {

        }
    }
}
