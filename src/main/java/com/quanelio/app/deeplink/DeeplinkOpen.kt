/*
 * Opens the destination of a Deeplink from any Activity. mainContentType maps a link to a main
 * tab, or to null when the link has its own screen. open uses that result to either switch or
 * start the main screen, or to start the link's own screen. The overload with analytics first
 * sends the event data, when there is any, and then opens the link.
 */
package com.quanelio.app.deeplink

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.account.ui.account.creditcards.PaymentInfoFragment
import com.quanelio.app.account.ui.account.plan.PlanDetailsActivity
import com.quanelio.app.main.MainActivity
import com.quanelio.app.main.MainActivityTabless
import com.quanelio.app.main.MainContentType
import com.quanelio.app.prime.ui.PrimeActivity
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.EventData
import com.quanelio.ui.FragmentAnimations

object DeeplinkOpen {

    /** The main tab a deeplink shows, null if it opens its own screen */
    @JvmStatic
    fun mainContentType(deeplink: Deeplink): MainContentType? = when (deeplink) {
        // An unknown app link falls back to the Home tab.
        Deeplink.Generic -> MainContentType.Home
        Deeplink.Deliveries -> MainContentType.Deliveries
        Deeplink.Invoices -> MainContentType.Invoices
        Deeplink.Account -> MainContentType.Account
        Deeplink.Support -> MainContentType.CustomerSupport
        // This when has no else, so adding a Deeplink subclass without a branch here fails to
        // compile.
        Deeplink.ChangePlan, Deeplink.Prime, Deeplink.PaymentCreditCards -> null
    }

    @JvmStatic
    fun open(activity: Activity, deeplink: Deeplink, analytics: Map<String, String>) {
        if (analytics.isNotEmpty()) {
            // The map is copied into a HashMap for EventData. An empty map sends no event.
            Analytics.event().sendEventData(EventData(HashMap(analytics)))
        }
        open(activity, deeplink)
    }

    @JvmStatic
    fun open(activity: Activity, deeplink: Deeplink) {
        val contentType = mainContentType(deeplink)
        if (contentType != null) {
            when {
                // Already on the main screen: only the tab changes, and no activity is started.
                activity is MainActivity -> activity.select(contentType)
                // From another activity, Home restarts MainActivity with CLEAR_TOP and SINGLE_TOP,
                // which reuses an instance already in the task and closes the activities above it.
                // Other tabs open MainActivityTabless with their content type.
                contentType == MainContentType.Home -> activity.startActivity(
                    MainActivity.makeIntent(activity)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                else -> activity.startActivity(MainActivityTabless.makeIntent(activity, contentType))
            }
            // Keeps tab links from reaching the screen branches below.
            return
        }
        // Only ChangePlan, Prime and PaymentCreditCards get here. The else branch only stands in
        // for the tab links that have already returned.
        when (deeplink) {
            Deeplink.ChangePlan -> activity.startActivity(PlanDetailsActivity.makeIntentChangePlan(activity))
            Deeplink.Prime -> activity.startActivity(PrimeActivity.intent(activity))
            // Card payment is a fragment placed over android.R.id.content of the current activity
            // and added to the back stack. If the activity is not a FragmentActivity, the link
            // does nothing.
            Deeplink.PaymentCreditCards -> (activity as? FragmentActivity)?.let {
                FragmentAnimations.CONTENT_INOUT_POP
                    .beginTransaction(it.supportFragmentManager)
                    .replace(android.R.id.content, PaymentInfoFragment.newInstance())
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
            else -> Unit
        }
    }
}
