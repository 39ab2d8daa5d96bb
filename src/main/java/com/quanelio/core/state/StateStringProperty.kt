/*
 * Keeps a nullable String field of AbsState in its preferences under the property name. When the
 * key is absent, the read returns the given default.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateStringProperty(
    private val defaultValue: String? = null,
) : ReadWriteProperty<AbsState, String?> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): String? {
        return thisRef.preferences.getString(property.name, defaultValue)
    }

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: String?) {
        thisRef.preferences.edit().apply {
            when {
                // Writing null deletes the key, so the next read returns defaultValue, not null.
                value == null -> remove(property.name)
                else -> putString(property.name, value)
            }
            apply()
        }
    }
}
