/*
 * Dagger subcomponent that injects the stop-delivery activity and its option-list fragment.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import dagger.Subcomponent;

@Subcomponent
public interface StopDeliveryComponent {
    void inject(StopDeliveryActivity activity);
    void inject(StopDeliveryOptionListFragment fragment);
}
