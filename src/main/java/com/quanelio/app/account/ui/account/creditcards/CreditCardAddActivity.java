/*
 * A payment web screen used for adding a card. makeIntent attaches the given url to the intent
 * through the base class's appendUrl.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.content.Context;
import android.content.Intent;

import com.quanelio.app.web.BasePaymentWebActivity;

public class CreditCardAddActivity extends BasePaymentWebActivity {

    public static Intent makeIntent(Context context, String url) {
        return appendUrl(new Intent(context, CreditCardAddActivity.class), url);
    }
}
