/*
 * Forwards user identity, non-fatal exceptions and log messages to Firebase Crashlytics; each call
 * is skipped when the instance cannot be obtained.
 */
package com.quanelio.core.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.noties.debug.Debug

class CrashManagerRelease : ICrashManager {

    override fun identify(identity: String?) {
        // A null identity is sent as an empty string.
        getCrashlytics()?.setUserId(identity.orEmpty())
    }

    override fun trackNonFatal(t: Throwable) {
        getCrashlytics()?.recordException(t)
        Debug.e(t)
    }

    override fun log(message: String) {
        getCrashlytics()?.log(message)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getCrashlytics(): FirebaseCrashlytics? = try {
        FirebaseCrashlytics.getInstance()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        null
    }
}
