/*
 * Names the two targets that a SimpleSmallItem tap reports through its callback.
 */
package com.quanelio.app.sustainability.ui

enum class SimpleItemAction {
    OPEN_SAVING_DESCRIPTION,
    OPEN_HOW_WE_CONTRIBUTE
}
