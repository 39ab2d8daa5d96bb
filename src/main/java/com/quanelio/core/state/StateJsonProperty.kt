/*
 * Persists an object field of AbsState as a JSON string under the property name, using the shared
 * AbsState.gson for both directions. A missing key reads as null, and writing null removes the key
 * rather than storing JSON text.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateJsonProperty<T : Any?>(
    private val type: Class<T>,
) : ReadWriteProperty<AbsState, T?> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): T? {
        val jsonString = thisRef.preferences.getString(property.name, null)
        return when (jsonString) {
            // No stored string means the value was never set or was cleared, so parsing is
            // skipped.
            null -> null
            else -> AbsState.gson.fromJson<T>(jsonString, type)
        }
    }

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: T?) {
        thisRef.preferences.edit().apply {
            // A non-null value becomes JSON text. Null yields null, which skips the let and falls
            // into the run branch.
            when (value != null) {
                true -> AbsState.gson.toJson(value)
                false -> null
            }?.let { jsonString ->
                putString(property.name, jsonString)
            }
                ?: run {
                    remove(property.name)
                }
            apply()
        }
    }

}
