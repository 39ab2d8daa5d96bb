package com.quanelio.core.extension

/**
 * Returns provided value if this is true, otherwise null.
 *
 * @param value - parametrized value
 */
inline infix fun <T> Boolean.then(value: T) = if (this) value else null
