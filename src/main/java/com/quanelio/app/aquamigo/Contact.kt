package com.quanelio.app.aquamigo

/** A person to invite: a name and a phone number (from the address book or typed in). */
data class Contact(
    private val name: String,
    private val phone: String
) {
    /**
     * Read-only accessors for the private properties. equals and hashCode still compare both name
     * and phone.
     */
    fun name(): String = name

    fun phone(): String = phone
}
