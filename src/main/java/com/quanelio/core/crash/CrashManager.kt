package com.quanelio.core.crash

/**
 * Entry point of the crash reporting, backed by [CrashManagerRelease].
 */
object CrashManager {

    private val impl: ICrashManager = CrashManagerRelease()

    @JvmStatic
    fun identify(identity: String?) = impl.identify(identity)

    @JvmStatic
    fun trackNonFatal(t: Throwable) = impl.trackNonFatal(t)

    @JvmStatic
    fun log(message: String) = impl.log(message)
}
