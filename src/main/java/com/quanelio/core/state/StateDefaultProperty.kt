/*
 * Wraps a nullable state delegate so reads never return null. A missing or null stored value falls
 * back to defaultValue, and writes pass straight to the wrapped delegate.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateDefaultProperty<T>(
    private val defaultValue: T,
    private val original: ReadWriteProperty<AbsState, T?>,
) : ReadWriteProperty<AbsState, T> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): T {
        // A stored null is indistinguishable from an unset key here; both yield defaultValue.
        return original.getValue(thisRef, property) ?: defaultValue
    }

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: T) {
        original.setValue(thisRef, property, value)
    }

}
