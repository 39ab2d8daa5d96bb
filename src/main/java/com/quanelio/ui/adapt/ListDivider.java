/*
 * Declares no members, so it can serve only as a marker type.
 */
package com.quanelio.ui.adapt;

public interface ListDivider {
}
