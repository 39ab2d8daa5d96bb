/*
 * Read-only view of stored API credentials: token, pin and whether both are present.
 */
package com.quanelio.app.account;

public abstract class ApiToken {
    public abstract String token();

    public abstract String pin();

    public abstract boolean hasToken();
}
