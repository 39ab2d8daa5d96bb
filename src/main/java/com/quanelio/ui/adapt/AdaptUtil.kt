/*
 * Turns a string into an item id through its hash code, so distinct strings can share an id.
 */
package com.quanelio.ui.adapt

internal fun String.adaptId() : Long = hashCode().toLong()
