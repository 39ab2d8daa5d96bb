/*
 * Static entry point that forwards every call to the AnalyticsCore stored by setCore. setCore must
 * run first: until then sCore is null, and each forwarding call throws NullPointerException.
 */
package com.quanelio.core.analytics;

public abstract class Analytics {

    private static AnalyticsCore sCore;

    private Analytics() {
    }

    public static void setUserId(String userId) {
        sCore.setUserId(userId);
    }

    public static void setUserAccount(String delegation, String contract, String clientMarket, String clientType) {
        sCore.setUserAccount(delegation, contract, clientMarket, clientType, createContractDec(contract));
    }

    public static void setUserAuthenticatedWithMagicLink() {
        sCore.setUserAuthenticatedWithMagicLink();
    }

    /**
     * Keeps the last two characters: "AB1234" gives "34", and a one-character contract gives "".
     */
    private static String createContractDec(String contract) {
        final int length = contract.length();
        final int index = length - 2;
        return index >= 0
                ? contract.substring(index, length)
                : "";
    }

    public static AnalyticsEvent event() {
        return sCore.event();
    }

    public static void setCore(AnalyticsCore core) {
        sCore = core;
    }
}
