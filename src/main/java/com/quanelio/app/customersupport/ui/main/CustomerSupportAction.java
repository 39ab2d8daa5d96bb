/*
 * Lists the customer-support entries, each with an icon drawable and a localized title. The titles
 * are read from L10n once, when the enum class is initialized, and are then stored as fixed
 * strings.
 */
package com.quanelio.app.customersupport.ui.main;

import com.quanelio.R;
import com.quanelio.strings.L10n;

public enum CustomerSupportAction {
    NOTIFICATIONS(R.drawable.ic_notifications_active_24dp_white, L10n.strings().customer_support_action_notifications()),
    COMPOSE_MESSAGE(R.drawable.ic_sms_24dp_white, L10n.strings().customer_support_action_compose_message()),
    CALL(R.drawable.ic_call_24dp_white, L10n.strings().customer_support_action_call()),
    CONTACT_VIA_EMAIL(R.drawable.ic_email_24dp_white, L10n.strings().customer_support_action_email()),
    FAQ(R.drawable.ic_helper_24dp_white, L10n.strings().customer_support_action_faq()),
    HELP_CENTER(R.drawable.ic_helper_24dp_white, L10n.strings().customer_support_action_help_center()),
    REQUEST_CLEANING(R.drawable.ic_hygiene_24dp_white, L10n.strings().customer_support_action_request_cleaning()),
    REQUEST_REPAIR(R.drawable.ic_build_24dp_white, L10n.strings().customer_support_action_request_repair()),
    /**
     * STOP_DELIVERY and SUMMER_MOVE share the same icon and title; only STOP_DELIVERY gets the
     * special badge colours in ActionV2Item.
     */
    STOP_DELIVERY(R.drawable.ic_beach_access_24, L10n.strings().stop_delivery_title()),
    HOW_IT_WORKS(R.drawable.ic_menu_book_24, L10n.strings().customer_support_how_it_works()),
    SUMMER_MOVE(R.drawable.ic_beach_access_24, L10n.strings().stop_delivery_title()),
    INCIDENCES(R.drawable.ic_customer_support_incidence, L10n.strings().customer_support_incidence());

    /**
     * A drawable resource id passed to setImageResource by the list items.
     */
    final int icon;
    final String title;

    CustomerSupportAction(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
