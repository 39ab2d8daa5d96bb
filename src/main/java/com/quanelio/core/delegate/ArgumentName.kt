package com.quanelio.core.delegate

import kotlin.reflect.KProperty

/**
 * Property delegate whose value is the name of the property:
 * `private val ARG_ID by ArgumentName` gives "ARG_ID" (a key for extras and arguments).
 */
object ArgumentName {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = property.name
}
