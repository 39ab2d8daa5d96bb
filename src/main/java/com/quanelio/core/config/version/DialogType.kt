/*
 * Chooses the update dialog style: plain AlertDialog or VersionUpdateDialog.
 */
package com.quanelio.core.config.version

enum class DialogType {
    BASIC,
    CUSTOM_AQS
}
