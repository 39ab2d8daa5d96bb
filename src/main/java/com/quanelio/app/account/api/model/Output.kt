/*
 * Carries a result string, its normalized form, per-field texts and a verified flag, all nullable.
 */
package com.quanelio.app.account.api.model

data class Output(
    val result: String?,
    val resultNormalized: String?,
    val texts: OutputTexts?,
    val verified: Boolean?
)
