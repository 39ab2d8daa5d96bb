/*
 * Persists login state in SharedPreferences: an authenticated flag, token, pin, selected contract
 * and a multiple-contracts flag, each under its own key. The only implementation reads and writes
 * the preferences on every call and caches no values, so a getter sees what the matching setter
 * wrote. Writes use apply, which updates memory at once and disk later. The ApiToken view reads
 * the same keys live, and clear removes all five together.
 */
package com.quanelio.app.account;

import android.content.SharedPreferences;

import java.util.Objects;

abstract class Authentication {

    static Authentication create(final SharedPreferences preferences) {
        return new Impl(preferences);
    }

    abstract boolean hasAuthenticatedUser();

    abstract void pin(String pin);

    abstract void token(String token);

    abstract String token();

    abstract boolean isAuthenticated();

    abstract void isAuthenticated(boolean value);

    abstract String selectedContractNumber();

    abstract void selectedContractNumber(String contractNumber);

    abstract void hasMultipleContracts(boolean hasMultipleContracts);

    abstract boolean hasMultipleContracts();

    abstract ApiToken apiToken();

    abstract void clear();

    private static class Impl extends Authentication {

        private static final String KEY_IS_AUTHENTICATED = "kia";
        private static final String KEY_TOKEN = "token";
        private static final String KEY_PIN = "pin";
        private static final String KEY_HAS_MULTIPLE_CONTRACTS = "has-multiple-contracts";
        private static final String KEY_SELECTED_CONTRACT = "contract";

        private final SharedPreferences preferences;
        /**
         * Created once and shared; it holds no values itself, so it reflects later token, pin and
         * clear calls.
         */
        private final ApiToken apiToken;

        Impl(final SharedPreferences preferences) {
            this.preferences = preferences;
            this.apiToken = new ApiTokenImpl();
        }

        @Override
        boolean hasAuthenticatedUser() {
            // A user counts as present once a selected contract is stored, whatever the
            // authenticated flag or token say.
            return preferences.contains(KEY_SELECTED_CONTRACT);
        }

        @Override
        void pin(final String value) {
            preferences.edit().putString(KEY_PIN, value).apply();
        }

        @Override
        void token(final String value) {
            preferences.edit().putString(KEY_TOKEN, value).apply();
        }

        @Override
        String token() {
            // Throws NullPointerException when no token is stored, for example after clear.
            return Objects.requireNonNull(preferences.getString(KEY_TOKEN, null));
        }

        @Override
        boolean isAuthenticated() {
            return preferences.getBoolean(KEY_IS_AUTHENTICATED, false);
        }

        @Override
        void isAuthenticated(final boolean value) {
            preferences.edit().putBoolean(KEY_IS_AUTHENTICATED, value).apply();
        }

        @Override
        String selectedContractNumber() {
            // Returns null when no contract has been selected.
            return preferences.getString(KEY_SELECTED_CONTRACT, null);
        }

        @Override
        void selectedContractNumber(String contractNumber) {
            preferences.edit().putString(KEY_SELECTED_CONTRACT, contractNumber).apply();
        }

        @Override
        void hasMultipleContracts(boolean value) {
            preferences.edit().putBoolean(KEY_HAS_MULTIPLE_CONTRACTS, value).apply();
        }

        @Override
        boolean hasMultipleContracts() {
            return preferences.getBoolean(KEY_HAS_MULTIPLE_CONTRACTS, false);
        }

        @Override
        ApiToken apiToken() {
            return apiToken;
        }

        @Override
        void clear() {
            // Removes every key this class writes in one editor, so no mix of old and new login
            // state survives.
            preferences.edit()
                .remove(KEY_IS_AUTHENTICATED)
                .remove(KEY_TOKEN)
                .remove(KEY_PIN)
                .remove(KEY_SELECTED_CONTRACT)
                .remove(KEY_HAS_MULTIPLE_CONTRACTS)
                .apply();
        }

        private class ApiTokenImpl extends ApiToken {
            @Override
            public String token() {
                return Objects.requireNonNull(preferences.getString(KEY_TOKEN, null));
            }

            @Override
            public String pin() {
                return Objects.requireNonNull(preferences.getString(KEY_PIN, null));
            }

            @Override
            public boolean hasToken() {
                // Requires the authenticated flag as well as both stored strings; checking this
                // first lets callers avoid the exceptions token and pin throw when a value is
                // missing.
                return isAuthenticated() && preferences.contains(KEY_TOKEN) && preferences.contains(KEY_PIN);
            }
        }
    }
}
