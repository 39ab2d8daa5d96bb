/*
 * A fixed row inflated from its layout with nothing to bind. Its id is derived from its class
 * alone, so every instance shares one id.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

class CreditCardEmptyItem extends ItemLayout {
    CreditCardEmptyItem() {
        super(hash(CreditCardEmptyItem.class), R.layout.adapter_account_credit_card_empty);
    }

    @Override
    public void bind(CachingHolder holder) {
    }
}
