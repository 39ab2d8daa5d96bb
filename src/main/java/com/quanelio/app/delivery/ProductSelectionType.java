/*
 * Enumerates two selection kinds, SINGLE and MULTIPLE, with no data or behaviour.
 */
package com.quanelio.app.delivery;

public enum ProductSelectionType {
    SINGLE, MULTIPLE
}
