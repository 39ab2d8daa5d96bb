/*
 * Gson model that reads the contract key into url and returns it.
 */
package com.quanelio.app.account.api.model;

import com.google.gson.annotations.SerializedName;

public class PdfContractResponse {
    @SerializedName("contract")
    private String url;

    public String url() {
        return url;
    }
}
