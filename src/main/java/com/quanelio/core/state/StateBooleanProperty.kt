/*
 * Stores a Boolean in the owner's preferences under the property's name and returns the default
 * when the key is absent. Writes use apply, so they are saved asynchronously.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateBooleanProperty(private val defaultValue: Boolean) : ReadWriteProperty<AbsState, Boolean> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): Boolean = thisRef.preferences.getBoolean(property.name, defaultValue)

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: Boolean) {
        thisRef.preferences.edit().putBoolean(property.name, value).apply()
    }
}
