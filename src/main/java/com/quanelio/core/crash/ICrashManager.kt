package com.quanelio.core.crash

/**
 * Reports to the crash service: who the user is, caught (non-fatal) errors and log lines that
 * come with the next report.
 */
interface ICrashManager {

    fun identify(identity: String?)

    fun trackNonFatal(t: Throwable)

    fun log(message: String)
}
