/*
 * Gives fragments access to the host's current IncidenceDataHandler.
 */
package com.quanelio.app.customersupport.ui.incidence;

@FunctionalInterface
public interface IncidenceDataProvider {
    IncidenceDataHandler getIncidenceDataHandler();
}
