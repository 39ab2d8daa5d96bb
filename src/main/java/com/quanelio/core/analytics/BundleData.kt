/*
 * String constants, each entry holding its literal value; casing differs between entries, so
 * callers must send value, not the enum name.
 */
package com.quanelio.core.analytics

enum class BundleData(val value: String) {
    EVENT_NAME("event_name"),


    //event_coffee
    COFFEE_INFO_TOLAND_LANDING("Coffee_info_toland_landing"),
    COFFEE_INFO_REQUEST_FINALLY("Coffee_info_request_finally"),
    COFFEE_INFO_CANCEL_REQUEST("Coffee_info_cancel_request"),
    COFFEE_INFO_REQUEST("Coffee_info_request"),
    COFFEE_INFO_REQUEST_LANDING("Coffee_info_request_landing"),
    SERVICE("service"),

    SOURCE_COFFEE("source_coffee"),
    SOURCE_HOME("HOME"),
    SOURCE_DELIVERY("DELIVERY"),


}
