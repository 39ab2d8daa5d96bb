/*
 * Enumerates two product kinds, REGULAR and THERMAL_BOTTLE, with no data or behaviour.
 */
package com.quanelio.app.delivery;

public enum ProductType {
    REGULAR, THERMAL_BOTTLE
}
