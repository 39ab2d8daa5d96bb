package com.quanelio.core.config.version

import android.content.Context
import android.widget.Toast
import com.quanelio.App
import com.quanelio.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class VersionServiceFirebaseImpl : VersionService {
    // Store and retrieve parameters.
    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /* Evaluate the software version on the user's device,
    compared to the version supported by the current version of the application. */
    override fun evaluateVersion(context: Context, showDialog: Boolean, callback: VersionEvaluationCallback?) {

        // Fetches made within 60 seconds of the previous one may return cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Used when no fetched value exists for a key.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.version_config_default)

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result
                val minimumSupportedVersion = FirebaseRemoteConfig.getInstance().getString(
                    "min_version_supported")
                // Compare minimum version support with the user version code.
                checkVersion(context, minimumSupportedVersion, showDialog)
                // Runs after checkVersion, so the stored continue flag is already updated.
                callback?.onVersionChecked(minimumSupportedVersion)
            } else {
                // checkVersion is skipped on failure, so the stored continue flag keeps its last
                // value.
                callback?.onVersionCheckFailed()
                Toast.makeText(App.shared(), "Fetch failed.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
