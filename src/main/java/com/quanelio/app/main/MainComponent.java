/*
 * Declares a Dagger subcomponent whose inject methods fill the @Inject members of the main
 * activity and of the screens it hosts: Aquamigo, home, monthly deliveries, invoice summary,
 * account, customer support, trial churn and the email change dialog. A caller picks the overload
 * that matches the object's static type.
 */
package com.quanelio.app.main;

import com.quanelio.app.account.ui.account.AccountChangeEmailDialog;
import com.quanelio.app.account.ui.account.AccountFragment;
import com.quanelio.app.aquamigo.ui.AquamigoFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.delivery.ui.main.DeliveryListMonthFragment;
import com.quanelio.app.home.ui.HomeFragment;
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment;
import com.quanelio.app.trial.TrialChurnFragment;

import dagger.Subcomponent;

/**
 * As a subcomponent it resolves dependencies from bindings of the component that creates it.
 */
@Subcomponent
public interface MainComponent {

    void inject(MainActivity activity);

    void inject(AquamigoFragment aquamigoFragment);

    void inject(HomeFragment fragment);

    void inject(DeliveryListMonthFragment fragment);

    void inject(AccountChangeEmailDialog dialog);

    void inject(CustomerSupportFragment customerSupportFragment);

    void inject(InvoiceSummaryFragment invoiceSummaryFragment);

    void inject(TrialChurnFragment fragment);

    void inject(AccountFragment fragment);
}
