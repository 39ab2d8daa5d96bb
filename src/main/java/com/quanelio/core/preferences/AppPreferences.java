/*
 * Static access to one private SharedPreferences file named by PREF_NAME: string and boolean reads
 * with caller-supplied defaults, writes, single-key removal and a full wipe. Each call goes
 * through App.shared() to look the file up again, so callers need no setup of their own. Writes
 * use apply(), so a new value is visible to later reads at once while the disk write finishes in
 * the background. The BoolPref constants pair a key with an HTML-formatted description text, and
 * the String constants are keys for the generic getters and setters.
 */
package com.quanelio.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanelio.App;

public abstract class AppPreferences {

    static final String PREF_NAME = "app.preferences";

    public static final String EXCESS_BALANCE_MODAL_KEY_PREFERENCES_ID = "excess_balance_modal_key_preferences_id";

    public static final String SURVEY_KEY_PREFERENCES = "survey_key_preferences";
    public static final String CAN_CONTINUE_VERSION = "can_continue_version";

    public static final String CLOSE_ON_BACK = "close_on_back";

    public static final String FROM_FIRST_INVITATION_AMBASSADOR = "from_first_invitation_ambassador";
    public static final String FROM_INVITATION = "from_invitation";


    public static final BoolPref shouldSuggestBiometricAuthentication = new BoolPref(
            "suggest_biometric",
            "<b>Authentication</b>, controls if customer should be presented with biometric prompt (after pin entry)");

    public static final BoolPref deliveryTooltipDisplayed = new BoolPref(
            "delivery_tooltip_displayed",
            "<b>Delivery tooltip</b>, indicates if customer was presented with delivery tooltip, <em>true</em> if tooltip was shown");

    public static final BoolPref deliveriesNewDesign = new BoolPref(
            "deliveries_new_design",
            "Controls if customer sees new design for delivery screen");

    public static final BoolPref deliveriesNewDesignModalShown = new BoolPref(
            "deliveries_new_design_modal_shown",
            "Control if customer was presented with new design modal");

    public static final BoolPref homeNewDesignModalShown = new BoolPref(
            "home_new_design_modal_shown",
            "Control if customer was presented with new design modal");

    public static final BoolPref isPromoShown = new BoolPref(
            "is_promo_main_shown",
            "Control if customer was presented with new design modal");

    public static final BoolPref promoNeedShow = new BoolPref(
            "promo_need_show",
            "Control if customer was presented with new design modal");



    // -------------------------------------------------------------------------------
    // Clear
    // -------------------------------------------------------------------------------

    /**
     * Clear all preferences
     */
    public static void clear() {
        // Wipes only the PREF_NAME file; entries kept in AppPreferencesUnique's separate file
        // survive this call.
        sharedPreferences().edit()
                .clear()
                .apply();
    }


    /**
     * Clear key in prefs
     */
    public static void clearKey(final String key) {
        // Removing a key that is absent does nothing; afterwards the getters return their default
        // value for it.
        sharedPreferences().edit()
                .remove(key)
                .apply();
    }

    // -------------------------------------------------------------------------------
    // Shared preference util
    // -------------------------------------------------------------------------------

    public static String getString(String key, String defaultValue) {
        return sharedPreferences().getString(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, for
     * example one written with applyNewValueToPreferences.
     */
    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return sharedPreferences().getBoolean(key, defaultValue);
    }


    public static void applyNewValueToPreferencesBoolean(final String key, final boolean value) {
        sharedPreferences().edit()
                .putBoolean(key, value)
                .apply();
    }


    /**
     * Passing a null value acts as a removal, since SharedPreferences treats putString(key, null)
     * like remove(key).
     */
    public static void applyNewValueToPreferences(final String key, final String value) {
        sharedPreferences().edit()
                .putString(key, value)
                .apply();
    }

    // -------------------------------------------------------------------------------
    // Preferences store handler
    // -------------------------------------------------------------------------------

    static SharedPreferences sharedPreferences() {
        // MODE_PRIVATE limits the file to this app; Android caches SharedPreferences by name, so
        // repeated calls here return the same instance.
        return App.shared().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private AppPreferences() {
    }
}
