package com.quanelio.app.aquamigo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface AquamigoManager {

    /**
     * Sets the channel for selected while invite people.
     *
     * @param channel - the invitation type channel.
     */
    void setChannel(AquamigoChannel channel);

    /**
     * Resolves the current channel set as for the invitation.
     *
     * @return - {@link AquamigoChannel} that will be used for invitation
     */
    AquamigoChannel getChannel();

    /**
     * Sends the chosen gift id and the contacts, along with the current channel when one is set.
     */
    Completable invite(String gift, List<Contact> contacts);

    /**
     * Loads the gift list. The implementation also stores the texts that labels() returns.
     */
    Single<AquamigoInfo> availableGifts();

    AquamigoLabels labels();

    Single<AquamigoSentInvitationsInfo> sentInvitationsInfo();

    /**
     * Looks up a single invitation by its id.
     */
    Single<AquamigoInvitationInfo> invitationInfo(String invitationId);
}
