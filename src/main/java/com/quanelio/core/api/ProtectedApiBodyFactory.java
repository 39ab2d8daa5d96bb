/*
 * Builds the JSON bodies of the protected API from the account state. authenticated puts the
 * stored token and pin into the root. optionallyAuthenticated does so only when a token is stored,
 * and otherwise returns an empty body. Each body keeps the AccountManager it was built with, so
 * includeSelectedContractDelegation can later add the selected contract and delegation.
 */
package com.quanelio.core.api;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ApiToken;
import com.quanelio.app.account.ContractDelegation;

import dagger.Lazy;

import javax.inject.Inject;

class ProtectedApiBodyFactory implements ApiBodyFactory {

    /**
     * Lazy puts off creating AccountManager until the first body is built; the same instance is
     * reused after that.
     */
    @Inject
    Lazy<AccountManager> accountManagerLazy;

    @Inject
    ProtectedApiBodyFactory() {
    }

    @Override
    public ApiBody authenticated() {
        final AccountManager accountManager = accountManagerLazy.get();
        // The token is read again for each body, so the next request carries whatever token is
        // stored at that moment.
        final ApiToken token = accountManager.apiToken();
        final ApiBody body = new Body(accountManager);
        body.root().addProperty("token", token.token());
        body.root().addProperty("pin", token.pin());
        return body;
    }

    @Override
    public ApiBody optionallyAuthenticated() {
        if (accountManagerLazy.get().apiToken().hasToken()) {
            return authenticated();
        }
        // With no account manager, includeSelectedContractDelegation adds nothing, so the body
        // holds only the fields the caller adds.
        return new Body(null);
    }

    private static class Body extends ApiBody {

        // null when the body carries no credentials (and so no contract)
        private final AccountManager accountManager;

        Body(AccountManager accountManager) {
            this.accountManager = accountManager;
        }

        @Override
        public ApiBody includeSelectedContractDelegation() {
            if (accountManager != null) {
                // The contract and delegation come from the contract selected at the moment this
                // is called, not when the body was created.
                final ContractDelegation contractDelegation = ContractDelegation.of(accountManager.selectedContractNumber());
                root().addProperty("contract", contractDelegation.contractNumber());
                root().addProperty("delegation", contractDelegation.delegation());
            }
            return this;
        }
    }
}
