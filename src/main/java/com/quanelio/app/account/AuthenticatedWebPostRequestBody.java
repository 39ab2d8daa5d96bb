/*
 * Builds the form body for authenticated web POST requests from the current token, pin and
 * selected contract, and returns it as UTF-8 bytes.
 */
package com.quanelio.app.account;

import android.util.Pair;

import com.quanelio.App;

import io.noties.debug.Debug;

import ix.Ix;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public abstract class AuthenticatedWebPostRequestBody {

    public static byte[] data() {
        try {
            final AccountManager accountManager = App.component().componentCustomerSupport().accountManager();
            final ApiToken apiTokenData = accountManager.apiToken();
            // The stored contract string is split at the first "||" into delegation and contract
            // number.
            final ContractDelegation contractDelegation = ContractDelegation.of(accountManager.selectedContractNumber());

            // Values are URL-encoded as UTF-8 and joined as key=value pairs with "&", e.g. token
            // "a b" and pin "12" give a body starting "token=a+b&pin=12&contract=".
            final String result = Ix.fromArray(
                Pair.create("token", apiTokenData.token()),
                Pair.create("pin", apiTokenData.pin()),
                Pair.create("contract", contractDelegation.contractNumber()),
                Pair.create("delegation", contractDelegation.delegation())
            )
                .map(pair -> Pair.create(pair.first, encode(pair.second)))
                .map(pair -> pair.first + '=' + pair.second)
                .join("&")
                .first();

            return result.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable ex) {
            // Any exception while reading credentials or building the string is logged and null is
            // returned, so callers must check for null.
            Debug.e(ex);
            return null;
        }
    }

    private static String encode(final String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private AuthenticatedWebPostRequestBody() {
    }
}
