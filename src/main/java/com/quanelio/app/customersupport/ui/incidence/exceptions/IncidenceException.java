/*
 * A runtime exception that can also carry the IncidenceCase being handled when it was raised,
 * alongside the usual message and cause.
 */
package com.quanelio.app.customersupport.ui.incidence.exceptions;

import com.quanelio.app.customersupport.data.IncidenceCase;

public class IncidenceException extends RuntimeException {

    /**
     * Transient, so it is left out if the exception is serialized; it stays null when the
     * two-argument constructor is used.
     */
    private transient IncidenceCase incidenceCase;

    public IncidenceException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public IncidenceException(final String message, final IncidenceCase incidenceCase, final Throwable cause) {
        this(message, cause);
        this.incidenceCase = incidenceCase;
    }

    public IncidenceCase getIncidenceCase() {
        return incidenceCase;
    }
}
