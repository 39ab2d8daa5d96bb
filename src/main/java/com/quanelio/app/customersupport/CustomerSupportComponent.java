/*
 * Dagger subcomponent that exposes the AccountManager binding to its holders.
 */
package com.quanelio.app.customersupport;

import com.quanelio.app.account.AccountManager;

import dagger.Subcomponent;

@Subcomponent
public interface CustomerSupportComponent {

    AccountManager accountManager();

}
