/*
 * Events that callers can subscribe to and trigger through TrialManager.
 */
package com.quanelio.app.trial;

public enum TrialEvent {
    InstallDateChanged,
    UpgradeToCustomer
}
