/*
 * Names the main content sections and maps an event name to one of them.
 */
package com.quanelio.app.main;

import io.noties.debug.Debug;

public enum MainContentType {
    Home, Deliveries, Invoices, Account, CustomerSupport;

    static MainContentType of(String eventName) {

        MainContentType type = null;

        // Yields null for a null name; valueOf is case-sensitive, so "home" is logged and also
        // yields null.
        if (eventName != null) {
            try {
                type = MainContentType.valueOf(eventName);
            } catch (Throwable e) {
                Debug.e(e);
            }
        }

        return type;
    }
}
