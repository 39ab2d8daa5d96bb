/*
 * Starts a version check; dialog shown by default, callback optional.
 */
package com.quanelio.core.config.version

import android.content.Context

interface VersionService {
    fun evaluateVersion(context: Context,
        showDialog: Boolean = true,
        callback: VersionEvaluationCallback? = null)
}
