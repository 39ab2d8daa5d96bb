/*
 * Base for state objects whose properties are kept in a SharedPreferences file named from the
 * class's simple name and an id. The id comes from the constructor or a random UUID; persistId
 * writes it to a Bundle and id reads it back, so a recreated instance opens the same file.
 * Subclasses declare properties through the delegate factories, such as the boolean one, which
 * keys each value by property name. clear empties the file and passes its name to the factory's
 * remove.
 */
package com.quanelio.core.state

import android.content.SharedPreferences
import android.os.Bundle
import com.quanelio.App
import com.quanelio.core.SharedPreferencesFactory
import com.quanelio.core.delegate.ArgumentName
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import org.threeten.bp.LocalDate

@Suppress("TooManyFunctions")
abstract class AbsState(id: String?,
                        private val factory: SharedPreferencesFactory = App.component().sharedPreferencesFactory()) {

    val id = id ?: UUID.randomUUID().toString()

    /**
     * For example, a subclass named FormState with id abc gets the file __FormState_abc.
     */
    internal val preferencesName = "__${javaClass.simpleName}_${this.id}"

    val preferences: SharedPreferences = factory.create(preferencesName)

    fun persistId(outState: Bundle) {
        outState.putString(ARG_STATE_ID, id)
    }

    fun clear() {
        preferences.edit().clear().apply()
        factory.remove(preferencesName)
    }

    companion object {

        val gson: Gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java,
            LocalDateJsonAdapter).create()

        val ARG_STATE_ID by ArgumentName

        fun id(savedInstanceState: Bundle?) = savedInstanceState?.getString(ARG_STATE_ID)
    }

    //region Delegate
    fun <T> default(defaultValue: T, original: ReadWriteProperty<AbsState, T?>) = StateDefaultProperty(defaultValue, original)

    fun <T, R> transform(original: ReadWriteProperty<AbsState, T?>, deserialize: (T?) -> R?, serialize: (R?) -> T?) = StateTransformProperty(original, deserialize, serialize)

    fun boolean(defaultValue: Boolean = false) = StateBooleanProperty(defaultValue)

    fun int(defaultValue: Int = 0) = StateIntProperty(defaultValue)

    fun string(defaultValue: String? = null) = StateStringProperty(defaultValue)

    fun string2(defaultValue: String) = default(defaultValue, string())

    inline fun <reified T : Any> json(): ReadWriteProperty<AbsState, T?> = StateJsonProperty(T::class.java)
    //endregion
}
