/*
 * Serializable record holding a contract identifier and two flags that track whether an invitation
 * was sent and whether a modal was shown, read and changed through plain getters and setters.
 */
package com.quanelio.app.aquamigo.ui.ambassador;

import java.io.Serializable;

public class AmbassadorModelRecord implements Serializable {

    /**
     * Fields are package-private, so classes in the same package can read or set them without the
     * accessors.
     */
    String contractIdentifier;
    boolean invitationSent;
    boolean modalShown;

    /**
     * Leaves contractIdentifier null until it is set, with both flags false.
     */
    public AmbassadorModelRecord() {
        invitationSent = false;
        modalShown = false;
    }

    public AmbassadorModelRecord(
            String contractIdentifier,
            boolean invitationSent,
            boolean modalShown) {
        this.contractIdentifier = contractIdentifier;
        this.invitationSent = invitationSent;
        this.modalShown = modalShown;
    }

    public String getContractIdentifier() {
        return contractIdentifier;
    }

    public void setContractIdentifier(String contractIdentifier) {
        this.contractIdentifier = contractIdentifier;
    }

    public boolean isInvitationSent() {
        return invitationSent;
    }

    public void setInvitationSent(boolean invitationSent) {
        this.invitationSent = invitationSent;
    }

    public boolean isModalShown() {
        return modalShown;
    }

    public void setModalShown(boolean modalShown) {
        this.modalShown = modalShown;
    }

}
