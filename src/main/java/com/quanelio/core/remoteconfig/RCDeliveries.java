/*
 * Immutable flag; RemoteConfigStore sets it true only when delivery_tab JSON has new_design equal
 * to 1.
 */
package com.quanelio.core.remoteconfig;

public class RCDeliveries {

    private final boolean isNewDesign;

    public RCDeliveries(boolean isNewDesign) {
        this.isNewDesign = isNewDesign;
    }

    public boolean newDesign() {
        return isNewDesign;
    }
}
