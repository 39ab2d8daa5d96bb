package com.quanelio.core.json

/**
 * Represents null object
 */
object JsonNull : Json {

    /**
     * Every other member keeps the interface's null or JsonNull defaults.
     */
    override fun exists() = false
}
