/*
 * Holds one text-match result: raw and normalized text, fuzzy pattern, match count and two flags,
 * all nullable.
 */
package com.quanelio.app.account.api.model

data class Iban(
    val containsApproximateText: Boolean?,
    val containsText: Boolean?,
    val fuzzyRegex: String?,
    val matches: Int?,
    val text: String?,
    val textNormalized: String?
)
