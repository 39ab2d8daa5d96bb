/*
 * Pairs a title with its description text; being a data class, two entries are equal when both
 * strings match.
 */
package com.quanelio.app.sustainability.ui

data class FaqData(
    val title: String,
    val description: String
)
