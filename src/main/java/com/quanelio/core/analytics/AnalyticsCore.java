/*
 * Backend behind Analytics: user identity, account details with a derived contractDec, and an
 * AnalyticsEvent sink.
 */
package com.quanelio.core.analytics;

public interface AnalyticsCore {

    void setUserId(String userId);

    void setUserAuthenticatedWithMagicLink();

    void setUserAccount(String delegation, String contract, String clientMarket, String clientType, String contractDec);

    AnalyticsEvent event();
}
