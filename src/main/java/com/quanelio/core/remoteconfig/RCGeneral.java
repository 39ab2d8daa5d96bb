/*
 * Holds the non-empty min_version_supported string as received; the setter returns this so it can
 * be chained.
 */
package com.quanelio.core.remoteconfig;

public class RCGeneral {

    private String minimumSupportedVersion;

    public String minimumSupportedVersion() {
        return minimumSupportedVersion;
    }

    public RCGeneral setMinimumSupportedVersion(String minimumSupportedVersion) {
        this.minimumSupportedVersion = minimumSupportedVersion;
        return this;
    }
}
