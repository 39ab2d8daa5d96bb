/*
 * Implements the invitation requests against AquamigoApi. Each request starts from an
 * authenticated body with the selected contract delegation and adds its own fields. The reply is
 * unwrapped through ApiResponse.success before being mapped to app-side models. The singleton
 * holds two pieces of state: the channel, which invite reads when it builds a body, and labels
 * backed by the "aquamigo" shared preferences, which availableGifts refreshes on each successful
 * response. The api and apiBodyFactory fields are set by field injection after the constructor
 * runs, so the constructor must not use them.
 */
package com.quanelio.app.aquamigo;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.app.aquamigo.api.AquamigoInvitationStatusResponse;
import com.quanelio.app.aquamigo.api.AquamigoInvitationsResponse;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.utils.JsonUtils;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.core.utils.StringUtils;
import com.google.gson.JsonArray;

import io.noties.debug.Debug;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class AquamigoManagerImpl implements AquamigoManager {

    /**
     * Created in the constructor because it needs only the preferences, not the field-injected
     * dependencies.
     */
    private final AquamigoLabelsImpl labels;

    @Inject
    AquamigoApi api;

    @Inject
    ApiBodyFactory apiBodyFactory;

    /**
     * Null until setChannel is called; while it is null, invite sends no channel property.
     */
    private AquamigoChannel channel = null;

    @Inject
    AquamigoManagerImpl(SharedPreferencesFactory factory) {
        this.labels = new AquamigoLabelsImpl(factory.create("aquamigo"));
    }


    @Override
    public void setChannel(AquamigoChannel channel) {
        this.channel = channel;
    }

    @Override
    public AquamigoChannel getChannel() {
        return channel;
    }

    @Override
    public Completable invite(String gift, List<Contact> contacts) {
        // The body and its channel property are built when invite is called, not on subscription,
        // so changing the channel afterwards doesn't affect a Completable already returned. The
        // gift and contacts are added later, inside map.
        final ApiBody body = apiBodyFactory.authenticated().includeSelectedContractDelegation();
        //-- set the channel if need be
        if (channel != null) {
            // For example, a channel whose name() is "ABC" is sent as "abc".
            body.root().addProperty("channel", channel.name().toLowerCase());
        }
        return Single.just(body)
                .map(b -> prepareInviteBody(b, gift, contacts))
                .flatMap(api::invite)
                .ignoreElement();
    }

    @Override
    public Single<AquamigoInfo> availableGifts() {
        // Each successful response first overwrites the stored labels and is then copied into
        // AquamigoInfo. An error raised before doOnSuccess leaves the previously stored labels in
        // place.
        return api.gifts(apiBodyFactory.authenticated().includeSelectedContractDelegation())
                .map(ApiResponse::success)
                .doOnSuccess(it -> labels.updateWith(it.permissionRequestTitle(), it.permissionRequestMessage(), it
                        .modalConfirmationText()))
                .map(r -> new AquamigoInfo()
                        .title(r.title())
                        .instructions(r.instructions())
                        .faqUrl(r.faqUrl())
                        .gifts(r.gifts())
                        .invitationsSent(r.invitationsSent())
                        .setAquamigoSave(r.getAquamigoSave())
                        .setLanding(r.getLanding()));
    }

    @Override
    public AquamigoLabels labels() {
        // Returns the same instance every time. Its getters read the preferences on each call, so
        // they reflect the latest updateWith.
        return labels;
    }

    @Override
    public Single<AquamigoSentInvitationsInfo> sentInvitationsInfo() {
        final ApiBody body = apiBodyFactory.authenticated().includeSelectedContractDelegation();
        return api.invitations(body)
                .map(ApiResponse::success)
                .map(AquamigoManagerImpl::buildInvitationsInfo);
    }

    @Override
    public Single<AquamigoInvitationInfo> invitationInfo(String invitationId) {
        final ApiBody body = apiBodyFactory.authenticated().includeSelectedContractDelegation();
        body.root().addProperty("id", invitationId);
        // Sends the invitation id alongside the authenticated fields and leaves the parsing into
        // AquamigoInvitationInfo to the response type.
        return api.invitationStatus(body).map(ApiResponse::success).map(AquamigoInvitationStatusResponse::parse);
    }

    /**
     * Mutates and returns the given body. Each contact becomes an object with its name and its
     * phone as returned by StringUtils.keepDigitsOnly, and that array goes under "contacts" next
     * to "gift_id".
     */
    private static ApiBody prepareInviteBody(ApiBody body, String gift, List<Contact> contacts) {
        final JsonArray array = JsonUtils.toJsonArray(contacts, (o, it) -> {
            o.addProperty("name", it.name());
            o.addProperty("phone", StringUtils.keepDigitsOnly(it.phone()));
        });
        body.root().addProperty("gift_id", gift);
        body.root().add("contacts", array);
        return body;
    }


    /**
     * Drops null entries and entries with an empty id or name, so the result can be shorter than
     * r.contacts(). The mapping crosses over: the contact's text becomes the invitation status,
     * and its status becomes the badge.
     */
    private static AquamigoSentInvitationsInfo buildInvitationsInfo(AquamigoInvitationsResponse r) {
        final List<AquamigoInvitation> invitations = SafeIx
                .from(r.contacts())
                .filter(it -> {
                    return it != null
                            && !TextUtils.isEmpty(it.id())
                            && !TextUtils.isEmpty(it.name());
                })
                .map(contact -> {
                    final AquamigoInvitation invitation = new AquamigoInvitation();
                    invitation.id(contact.id());
                    invitation.name(contact.name());
                    invitation.color(parseColor(contact.color()));
                    invitation.status(contact.text());
                    invitation.badge(contact.status());
                    return invitation;
                })
                .toList();
        return new AquamigoSentInvitationsInfo(invitations);
    }

    /**
     * Turns a color string into an Android color int; for example "#FF0000" gives 0xFFFF0000. Null
     * or empty input, and any string Color.parseColor rejects (the exception is logged), gives 0,
     * which is fully transparent.
     */
    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Throwable e) {
                Debug.e(e);
            }
        }
        return 0;
    }

    private static class AquamigoLabelsImpl implements AquamigoLabels {

        private static final String KEY_TITLE = "title";
        private static final String KEY_MESSAGE = "message";
        private static final String KEY_DATA_COLLECTION_MESSAGE = "data-collection-message";

        private final SharedPreferences preferences;

        AquamigoLabelsImpl(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Writes all three keys in one editor followed by apply, so readers never see a mix of old
         * and new values. apply updates memory at once and writes to disk in the background.
         */
        void updateWith(String title, String message, String dataCollectionMessage) {
            //-- update atomically
            preferences.edit()
                    .putString(KEY_TITLE, title)
                    .putString(KEY_MESSAGE, message)
                    .putString(KEY_DATA_COLLECTION_MESSAGE, dataCollectionMessage)
                    .apply();
        }

        @Override
        public String permissionRequestTitle() {
            // Each getter returns null when its key has never been stored, for example before the
            // first successful availableGifts.
            return preferences.getString(KEY_TITLE, null);
        }

        @Override
        public String permissionRequestMessage() {
            return preferences.getString(KEY_MESSAGE, null);
        }

        @Override
        public String dataCollectionPermissionMessage() {
            return preferences.getString(KEY_DATA_COLLECTION_MESSAGE, null);
        }
    }
}
