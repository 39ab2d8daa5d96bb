package com.quanelio.app.deeplink

/**
 * Holds the deeplink the app was opened with (magic link, browser, push) until
 * the main screen processes it.
 */
class DeeplinkStore private constructor() {

    @Volatile
    var deeplink: Deeplink? = null

    fun clear() {
        deeplink = null
    }

    companion object {
        @JvmStatic
        fun create(): DeeplinkStore = DeeplinkStore()
    }
}
