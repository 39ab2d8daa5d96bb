package com.quanelio.core.remoteconfig;

public class RCAccount {

    /**
     * Defaults to false; RemoteConfigStore sets it from "show_rating_in_app".
     */
    private boolean showAppRating;

    /**
     * If {@code true} customer will be presented with app rating prompt.
     */
    public boolean showAppRating() {
        return showAppRating;
    }

    public void setShowAppRating(boolean showAppRating) {
        this.showAppRating = showAppRating;
    }
}
