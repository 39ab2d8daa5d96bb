/*
 * Dagger subcomponent listing the four fragments it can inject. BillingInfoFragment reaches it
 * through App.component().componentCreditCard().
 */
package com.quanelio.app.account.ui.account.creditcards;

import dagger.Subcomponent;

@Subcomponent
public interface CreditCardComponent {
    void inject(CreditCardsListFragment fragment);
    void inject(BillingInfoFragment fragment);
    void inject(BankInfoFragment fragment);
    void inject(PaymentInfoFragment fragment);
}
