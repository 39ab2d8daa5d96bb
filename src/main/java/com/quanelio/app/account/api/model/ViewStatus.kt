/*
 * Three display states; getStatus maps null or unknown text to VISIBLE.
 */
package com.quanelio.app.account.api.model

enum class ViewStatus {
    VISIBLE,
    DISABLED,
    HIDDEN
}
