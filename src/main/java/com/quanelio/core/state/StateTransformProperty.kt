/*
 * Adapts a stored delegate of type T into a field of type R by running deserialize on every read
 * and serialize on every write. Nothing is cached, so each access converts again. Null passes into
 * both functions, so they decide how a missing value maps.
 */
package com.quanelio.core.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateTransformProperty<T : Any?, R>(
    private val original: ReadWriteProperty<AbsState, T?>,
    private val deserialize: (serialized: T?) -> R?,
    private val serialize: (real: R?) -> T?,
) : ReadWriteProperty<AbsState, R?> {

    override fun getValue(thisRef: AbsState, property: KProperty<*>): R? {
        val serialized = original.getValue(thisRef, property)
        return deserialize.invoke(serialized)
    }

    override fun setValue(thisRef: AbsState, property: KProperty<*>, value: R?) {
        original.setValue(thisRef, property, serialize.invoke(value))
    }
}
