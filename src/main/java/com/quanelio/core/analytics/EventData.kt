/*
 * Wraps a mutable string-to-string map as one value object.
 */
package com.quanelio.core.analytics

data class EventData(
    val data: HashMap<String, String>
)
