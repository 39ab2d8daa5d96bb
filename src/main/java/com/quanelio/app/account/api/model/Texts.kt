/*
 * Pairs an optional IBAN string and name string; either may be null.
 */
package com.quanelio.app.account.api.model

data class Texts(
    val iban: String?,
    val name: String?
)
