/*
 * Wraps the filtered list of sent invitations that the manager builds; the list is stored as
 * given, without copying.
 */
package com.quanelio.app.aquamigo;

import java.util.List;

public class AquamigoSentInvitationsInfo {

    private final List<AquamigoInvitation> invitations;

    public AquamigoSentInvitationsInfo(List<AquamigoInvitation> invitations) {
        this.invitations = invitations;
    }

    public List<AquamigoInvitation> invitations() {
        return invitations;
    }
}
