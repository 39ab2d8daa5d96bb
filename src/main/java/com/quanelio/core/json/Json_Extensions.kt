/*
 * Returns the Json itself unless it reports not existing, as JsonNull does.
 */
package com.quanelio.core.json

inline fun Json.takeIfExists(): Json? = if (exists()) this else null
