/*
 * Placeholder row with item id 0 that inflates the empty-state layout.
 */
package com.quanelio.app.notification.ui.list;

import com.quanelio.R;

import io.noties.adapt.ItemLayout;

class EmptyItem extends ItemLayout {

    EmptyItem() {
        super(0, R.layout.adapter_notification_empty);
    }
}
