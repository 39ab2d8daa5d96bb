/*
 * Receives the broadcast sent when a push notification is dismissed and reports a Cancel action
 * for its campaign to the event manager. The companion's intent builder and onReceive use the same
 * CAMPAIGN extra key, so only intents built through it carry a campaign.
 */
package com.quanelio.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quanelio.App
import com.quanelio.app.event.EventManager
import com.quanelio.core.delegate.ArgumentName
import io.noties.debug.Debug

class PushDeleteReceiver : BroadcastReceiver() {

    companion object {

        private val CAMPAIGN by ArgumentName

        fun intent(context: Context, campaign: String): Intent {
            val intent = Intent(context, PushDeleteReceiver::class.java)
            intent.putExtra(CAMPAIGN, campaign)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val campaign = intent?.getStringExtra(CAMPAIGN)
        Debug.e("Push notification delete, campaign:'$campaign'")

        // A null intent, a missing extra or an empty campaign stops here without tracking
        // anything.
        if (campaign.isNullOrEmpty()) {
            return
        }

        // tracking push (drop notification)
        App.component().eventManager().trackPush(campaign, EventManager.CampaignAction.Cancel)
    }
}
