/*
 * AnalyticsCore that only writes to the debug log. The user and account calls log their arguments.
 * event() returns one proxy, built when the object is created and reused for every call.
 */
package com.quanelio.core.analytics;

import io.noties.debug.Debug;

import java.lang.reflect.Proxy;

class AnalyticsCoreDebug implements AnalyticsCore {

    private final AnalyticsEvent event = proxy("event", AnalyticsEvent.class);

    @Override
    public void setUserId(String userId) {
        Debug.e(userId);
    }

    @Override
    public void setUserAuthenticatedWithMagicLink() {
        Debug.e();
    }

    @Override
    public void setUserAccount(String delegation,
                               String contract,
                               String clientMarket,
                               String clientType,
                               String contractDec) {
        Debug.i("delegation: %s, contract: %s, clientMarket: %s, clientType: %s, contractDec: %s",
                delegation,
                contract,
                clientMarket,
                clientType,
                contractDec);
    }

    @Override
    public AnalyticsEvent event() {
        return event;
    }

    /**
     * Builds a dynamic proxy whose handler logs the label, method name and arguments, then returns
     * null. Null suits the void methods of AnalyticsEvent; a method with a primitive return type
     * would throw NullPointerException on unboxing.
     */
    private static <T> T proxy(String name, Class<T> type) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(
                type.getClassLoader(),
                new Class[]{type},
                (proxy, method, args) -> {
                    Debug.i("%s:%s(%s)", name, method.getName(), args);
                    return null;
                });
    }
}
