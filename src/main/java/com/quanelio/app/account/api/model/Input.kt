/*
 * Pairs a path with a Texts value; either may be null.
 */
package com.quanelio.app.account.api.model

data class Input(
    val path: String?,
    val texts: Texts?
)
