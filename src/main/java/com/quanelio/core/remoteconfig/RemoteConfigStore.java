/*
 * Reads individual remote config keys from a FirebaseRemoteConfig and turns them into the RC value
 * classes. The four JSON-valued sections share one pattern: read the string, return null when it
 * is empty, otherwise parse it with Gson into a private mirror class and copy the fields over; any
 * failure is reported to CrashManager as a RemoteConfigMalformedException tagged with the key and
 * turned into null. The two plain-string sections skip Gson and the catch. Nothing is cached, so
 * every call reads and parses again.
 */
package com.quanelio.core.remoteconfig;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.quanelio.core.crash.CrashManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.noties.debug.Debug;

abstract class RemoteConfigStore {

    /**
     * One Gson instance shared by all the parsing methods.
     */
    private final Gson gson = new Gson();

    private final FirebaseRemoteConfig remoteConfig;

    RemoteConfigStore(Context context, FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    RCAquamigo aquamigo() {
        try {
            final String aquamigo = remoteConfig.getString("home_aquamigo_item");
            Debug.i(aquamigo);
            // FirebaseRemoteConfig returns an empty string for a key it does not have, so that
            // case returns null without any report.
            if (!TextUtils.isEmpty(aquamigo)) {
                // A JSON literal null makes Gson return null, and the NullPointerException that
                // follows also lands in the catch below.
                final Aquamigo a = gson.fromJson(aquamigo, Aquamigo.class);
                final RCAquamigo instance = new RCAquamigo(
                        a.iconUrl,
                        parseColor(a.backgroundColor),
                        parseColor(a.textColor),
                        a.text,
                        a.title
                );
                Debug.e(instance);
                return instance;
            }
        } catch (Throwable t) {
            CrashManager.trackNonFatal(new RemoteConfigMalformedException("home_aquamigo_item", t));
        }
        return null;
    }

    RCSupport support() {
        try {
            final String support = remoteConfig.getString("support_channel");
            Debug.i(support);
            if (!TextUtils.isEmpty(support)) {
                final Support s = gson.fromJson(support, Support.class);
                final RCSupport instance = new RCSupport()
                        .setShowSendEmail(s.show_send_email)
                        .setShowSendMessage(s.show_send_message)
                        .setShowCallNow(s.show_call_now)
                        .setShowFaq(s.show_questions);
                Debug.e(instance);
                return instance;
            }
        } catch (Throwable t) {
            CrashManager.trackNonFatal(new RemoteConfigMalformedException("support_channel", t));
        }
        return null;
    }

    RCDeliveries deliveries() {
        try {
            final String deliveries = remoteConfig.getString("delivery_tab");
            Debug.i(deliveries);
            if (!TextUtils.isEmpty(deliveries)) {
                final Deliveries s = gson.fromJson(deliveries, Deliveries.class);
                // Only 1 turns the design on: 0, 2 or a missing field (int default 0) all give
                // false.
                final boolean isNewDesign = s.new_design == 1;
                return new RCDeliveries(isNewDesign);
            }
        } catch (Throwable t) {
            CrashManager.trackNonFatal(new RemoteConfigMalformedException("delivery_tab", t));
        }
        return null;
    }

    RCAccount account() {
        try {
            final String string = remoteConfig.getString("account_change_plan");
            Debug.i(string);
            if (!TextUtils.isEmpty(string)) {
                final Account a = gson.fromJson(string, Account.class);
                final RCAccount account = new RCAccount();
                // A missing show_rating_in_app field leaves the boolean at its default, false.
                account.setShowAppRating(a.show_rating_in_app);

                return account;
            }
        } catch (Throwable t) {
            CrashManager.trackNonFatal(new RemoteConfigMalformedException("account_change_plan", t));
        }
        return null;
    }

    RCGeneral general() {
        // No try/catch here: any non-empty string is accepted as is, and only emptiness yields
        // null.
        final String minimumVersion = remoteConfig.getString("min_version_supported");
        if (TextUtils.isEmpty(minimumVersion)) {
            return null;
        }
        final RCGeneral g = new RCGeneral();
        g.setMinimumSupportedVersion(minimumVersion);
        return g;
    }

    RCDeliveryTooltip deliveryTooltip() {
        final String showTooltip = remoteConfig.getString("delivery_tooltip_show");
        if (!TextUtils.isEmpty(showTooltip)) {
            // Any other text, such as 1 or yes, gives false rather than null.
            final boolean isShowTooltip = "true".equalsIgnoreCase(showTooltip);
            return new RCDeliveryTooltip(isShowTooltip);
        }
        return null;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, so #FF0000 gives 0xFFFF0000. A
     * null or unrecognized string is logged and becomes 0, so one bad color does not drop the
     * whole item.
     */
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Throwable t) {
            Debug.e(t);
            return 0;
        }
    }

    /**
     * Field names match the JSON keys directly, since Gson uses the Java field name when no
     * SerializedName is given.
     */
    @SuppressWarnings("unused")
    private static class Account {
        boolean show_rating_in_app;
    }

    @SuppressWarnings("unused")
    private static class Aquamigo {

        /**
         * SerializedName maps the snake_case JSON keys onto these camelCase fields.
         */
        @SerializedName("icon_url")
        String iconUrl;

        @SerializedName("background_color")
        String backgroundColor;

        @SerializedName("text_color")
        String textColor;

        String text;
        String title;
    }

    @SuppressWarnings("unused")
    private static class Deliveries {
        int new_design;
    }

    @SuppressWarnings("unused")
    private static class Support {

        boolean show_send_email;
        boolean show_send_message;
        boolean show_call_now;
        boolean show_questions;
    }

    /**
     * The message is the remote config key, so tracked reports show which section failed to parse.
     */
    private static class RemoteConfigMalformedException extends IllegalStateException {

        public RemoteConfigMalformedException(String propertyKey, Throwable cause) {
            super(propertyKey, cause);
        }
    }
}
