/*
 * Holds the list read from the contracts key of the contract reply.
 */
package com.quanelio.app.account.api.model;

import java.util.List;

public class ContractResponse {

    List<Contract> contracts;

    public List<Contract> contracts() {
        return contracts;
    }

}
