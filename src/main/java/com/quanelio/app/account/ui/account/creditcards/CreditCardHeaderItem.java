/*
 * A fixed header row inflated from its layout with nothing to bind. Its id comes from the class
 * alone, so all instances share one id.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

class CreditCardHeaderItem extends ItemLayout {

    CreditCardHeaderItem() {
        super(hash(CreditCardHeaderItem.class), R.layout.adapter_account_credit_card_list_header);
    }

    @Override
    public void bind(CachingHolder holder) {
    }
}
