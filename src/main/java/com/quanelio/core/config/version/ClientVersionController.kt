/*
 * Starts a remote minimum-version check with the update dialog enabled, and answers whether the
 * app may proceed from a stored preference plus the shared dialog flag.
 */
package com.quanelio.core.config.version

import android.content.Context
import com.quanelio.core.preferences.AppPreferences

object ClientVersionController {

    private val versionService: VersionService = VersionServiceFirebaseImpl()

    @JvmStatic
    fun handle(context: Context) {
        versionService.evaluateVersion(
            context,
            showDialog = true,
            callback = object : VersionEvaluationCallback {
                override fun onVersionChecked(minimumVersionCode: String) {
                }

                override fun onVersionCheckFailed() {
                }
            }
        )
    }

    @JvmStatic
    fun canContinue(): Boolean {
        val canContinueVersion = AppPreferences.getString(
            "can_continue_version", "true")
        // A missing preference defaults to "true", so proceeding is allowed until a check stores
        // "false"; an open update dialog blocks it regardless.
        return canContinueVersion.toBoolean() && !ClientVersionService.isShowingDialogueVersion
    }
}
