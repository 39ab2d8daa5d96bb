package com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases;

import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;

// A delivery that did not arrive is told to support in a message, like the common cases
public class NewIncidenceDeliveryNotReceivedFragment extends NewIncidenceDeliveryCommonMsgFragment {

    public static NewIncidenceDeliveryNotReceivedFragment newInstance(
            final NewIncidenceDeliveryFragment.DeliveryType deliveryType
    ) {
        return withArguments(new NewIncidenceDeliveryNotReceivedFragment(), deliveryType);
    }
}
