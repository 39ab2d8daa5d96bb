/*
 * Compares the build's version name with a remotely supplied minimum and, when outdated, shows a
 * toast and optionally a non-cancelable update dialog.
 * ClientVersionService.isShowingDialogueVersion is set before the dialog opens and cleared when it
 * closes or sends the user to the store, while the "can_continue_version" preference stores the
 * outcome; ClientVersionController.canContinue reads both. Closing the custom dialog while still
 * outdated re-runs the whole check, so the dialog reappears until the app is updated.
 */
@file:JvmName("ClientVersionControllerKt")

package com.quanelio.core.config.version

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.quanelio.App
import com.quanelio.BuildConfig
import com.quanelio.app.home.ui.VersionUpdateDialog
import com.quanelio.core.AppVersion
import com.quanelio.core.preferences.AppPreferences
import com.quanelio.core.utils.IntentUtils

/* Currently this function checks if the minimum version of the application
   is within the user's current version. */
internal fun checkVersion(context: Context, minimumVersionCode: String, showDialog: Boolean) {
    try {
        val currentClientVersion = BuildConfig.VERSION_NAME

        val needUpdate = AppVersion.isLessThanMinimumSupported(
            currentClientVersion, minimumVersionCode)
        val canContinue = !needUpdate

        if (needUpdate) {
            Toast.makeText(App.shared(), "Update version required.",
                Toast.LENGTH_SHORT).show()
            if (showDialog) {
                // Set before showing, so canContinue returns false while the dialog is up.
                ClientVersionService.isShowingDialogueVersion = true
                showUpdateDialog(context, minimumVersionCode)
            }
        }

        // Written even when no update is needed, so a later passing check resets an earlier
        // "false"; an exception thrown above skips this write and keeps the old value.
        AppPreferences.applyNewValueToPreferences(
            "can_continue_version", canContinue.toString()
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
private fun showUpdateDialog(
    context: Context,
    latestVersion: String,
    dialogType: DialogType = DialogType.CUSTOM_AQS
) {
    // The only call passes no type, so the default CUSTOM_AQS path runs; BASIC needs an explicit
    // argument.
    if (dialogType == DialogType.BASIC) {
        showUpdateDialogBasic(context, latestVersion)
    } else {
        showUpdateDialogCustomAQS(context, latestVersion)
    }
}

/* The method shows a VersionUpdateDialog dialog that prompts the user to
   update the application or close the dialog. */
private fun showUpdateDialogCustomAQS(context: Context, latestVersion: String) {
    val callback = object : VersionUpdateDialog.Callback {
        override fun onVersionUpdateDialogClose() {
            // Cleared first so the canContinue check below depends only on the stored preference.
            ClientVersionService.isShowingDialogueVersion = false
            if (!ClientVersionController.canContinue()) {
                ClientVersionController.handle(context)
            }
        }

        override fun onVersionUpdateDialogSubmit() {
            val playStoreIntentWithMarket = IntentUtils.playStoreIntentWithMarket("com.quanelio")
            // Tries the market-scheme intent first and falls back to the store's web intent when
            // no activity handles it; finally clears the flag even if the fallback start throws.
            try {
                context.startActivity(playStoreIntentWithMarket)
            } catch (anfe: ActivityNotFoundException) {
                val playStoreIntent = IntentUtils.playStoreIntent("com.quanelio")
                context.startActivity(playStoreIntent)
            } finally {
                ClientVersionService.isShowingDialogueVersion = false
            }
        }
    }
    // Display an update dialog showing the minimum required version.
    val versionUpdateDialog = VersionUpdateDialog(context, callback, false, latestVersion)
    // Back press and outside taps do not dismiss it.
    versionUpdateDialog.setCancelable(false)
    versionUpdateDialog.show()
}

private fun showUpdateDialogBasic(context: Context, latestVersion: String) {
    AlertDialog.Builder(context)
        .setTitle("Nueva versión disponible")
        .setMessage("Por favor, actualiza la aplicación a la versión más reciente para continuar. " +
                "Versión mínima ($latestVersion).")
        .setPositiveButton("Actualizar") { _: DialogInterface?, _: Int ->
            val playStoreIntentWithMarket = IntentUtils.playStoreIntentWithMarket("com.quanelio")
            try {
                context.startActivity(playStoreIntentWithMarket)
            } catch (anfe: ActivityNotFoundException) {
                val playStoreIntent = IntentUtils.playStoreIntent("com.quanelio")
                context.startActivity(playStoreIntent)
            } finally {
                // This dialog offers only the update button and cannot be cancelled, so the flag
                // is cleared here.
                ClientVersionService.isShowingDialogueVersion = false
            }
        }
        .setCancelable(false)
        .show()
}
