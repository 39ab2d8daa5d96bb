/*
 * Holds the id of a case created through case/create, set either by Gson or by the constructor.
 */
package com.quanelio.app.customersupport.api;

public class IncidenceNewIdResponse {
    private String id;

    public IncidenceNewIdResponse(final String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
