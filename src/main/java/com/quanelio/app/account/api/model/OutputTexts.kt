/*
 * Groups two optional match results, an Iban and a Name.
 */
package com.quanelio.app.account.api.model

data class OutputTexts(
    val iban: Iban?,
    val name: Name?
)
