/*
 * Opens a social network's URL with an ACTION_VIEW intent in a new task. The lowercased type name
 * goes to analytics only if startActivity returns; any throwable, such as no app handling the
 * link, is only logged.
 */
package com.quanelio.app.social

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quanelio.core.analytics.Analytics
import io.noties.debug.Debug
import java.util.Locale

object SocialNavigator {

    @JvmStatic
    fun navigate(activity: Activity, socialType: SocialType) {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(socialType.url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            activity.startActivity(intent)

            Analytics.event()
                    .socialNetConnection(socialType.name.lowercase(Locale.ROOT))

        } catch (e: Throwable) {
            Debug.e(e)
        }
    }
}
