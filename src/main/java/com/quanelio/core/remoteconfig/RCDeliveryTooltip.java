/*
 * Immutable flag read from delivery_tooltip_show, true only for the string true in any letter
 * case.
 */
package com.quanelio.core.remoteconfig;

public class RCDeliveryTooltip {

    private final boolean showTooltip;

    public RCDeliveryTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    public boolean showTooltip() {
        return showTooltip;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // Debug text of the single field.
        final StringBuilder sb = new StringBuilder("RCDeliveryTooltip{");
        sb.append("showTooltip=").append(showTooltip);
        sb.append('}');
        return sb.toString();
    }
}
