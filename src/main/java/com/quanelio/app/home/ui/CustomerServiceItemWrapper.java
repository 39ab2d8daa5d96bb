/*
 * Wraps a CustomerServiceItem so that, once the inner item has bound its view, the view's bottom
 * padding and top margin are both forced to zero. The left, right and top padding stay as the
 * inner bind left them.
 */
package com.quanelio.app.home.ui;

import android.view.View;
import android.view.ViewGroup;

import com.quanelio.app.account.ui.CustomerServiceItem;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.ui.utils.Dimens;

import io.noties.adapt.Item;
import io.noties.adapt.wrapper.ItemWrapper;

public class CustomerServiceItemWrapper extends ItemWrapper {

    CustomerServiceItemWrapper(CustomerServiceItem item) {
        super(item);
    }

    @Override
    public void bind(Item.Holder holder) {
        super.bind(holder);

        final View view = holder.itemView();
        // Runs after super.bind so this padding overrides anything the wrapped item set for the
        // bottom edge.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);

        // The top margin changes only when layout params exist and are MarginLayoutParams;
        // otherwise the view's params are left as they are.
        NullSafe.create(view.getLayoutParams())
                .takeIf(lp -> lp instanceof ViewGroup.MarginLayoutParams)
                .map(lp -> (ViewGroup.MarginLayoutParams) lp)
                .applyIfPresent(lp -> lp.topMargin = Dimens.toPixels(0));
    }
}
