/*
 * Reports a version check's outcome: the fetched minimum version, or failure.
 */
package com.quanelio.core.config.version

interface VersionEvaluationCallback {
    fun onVersionChecked(minimumVersionCode: String)
    fun onVersionCheckFailed()
}
