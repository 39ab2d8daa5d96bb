/*
 * Records a blog-open analytics event, then opens the entry's URL in the in-app web view with the
 * localized blog title as its initial title.
 */
package com.quanelio.app.social

import android.app.Activity
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n

object BlogNavigator {

    @JvmStatic
    fun navigate(activity: Activity, entry: BlogEntry) {

        Analytics.event().blogOpen()

        // НЕ используем анимацию
        WebViewRequest.newRequest(entry.url())
            .initialTitle(L10n.strings().blog())
            .launch(activity)
    }
}
