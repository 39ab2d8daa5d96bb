/*
 * Keeps an Int field of AbsState in its preferences, keyed by the Kotlin property name. Renaming
 * the property therefore reads from a different key, and the old stored value is no longer seen.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateIntProperty(
    private val defaultValue: Int
) : ReadWriteProperty<AbsState, Int> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): Int {
        // defaultValue is returned when the key is absent. It is not written back.
        return thisRef.preferences.getInt(property.name, defaultValue)
    }

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: Int) {
        thisRef.preferences.edit().apply {
            putInt(property.name, value)
            apply()
        }
    }

}
