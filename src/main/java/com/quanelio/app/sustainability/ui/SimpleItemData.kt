/*
 * Describes one list row: an optional icon id, its text and the SimpleItemAction tied to it.
 */
package com.quanelio.app.sustainability.ui

class SimpleItemData(
    val icon: Int?,
    val text: String,
    val action: SimpleItemAction
)
