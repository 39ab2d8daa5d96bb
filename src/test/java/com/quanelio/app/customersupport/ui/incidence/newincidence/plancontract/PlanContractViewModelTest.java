/*
 * Checks that PlanContractViewModel.concatAll joins the address fields set on it into one
 * comma-separated line.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanContractViewModelTest {

    // the incidence message is the address in one line; the optional door is left out when empty
    @Test
    public void messageJoinsTheFilledFieldsInAddressOrder() {
        final PlanContractViewModel viewModel = new PlanContractViewModel();
        viewModel.setDirNum("Calle Mayor 1");
        // A door of only a space counts as empty and is skipped, so the result has no empty
        // segment between the street and the postal code.
        viewModel.setDoorNum(" ");
        viewModel.setPostalCode("28001");
        viewModel.setLocality("Madrid");
        viewModel.setProvince("Madrid");
        assertEquals("Calle Mayor 1, 28001, Madrid, Madrid", viewModel.concatAll());

        // Once filled, the door goes second, right after the street line.
        viewModel.setDoorNum("3B");
        assertEquals("Calle Mayor 1, 3B, 28001, Madrid, Madrid", viewModel.concatAll());
    }
}
