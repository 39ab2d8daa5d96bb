/*
 * Records how users respond to push and modal campaigns, each response tagged as a click or a
 * cancel.
 */
package com.quanelio.app.event

interface EventManager {
    enum class CampaignAction(val raw: String)
    {
        Click("click"),
        Cancel("cancel")
    }

    fun trackPush(campaign: String, action: CampaignAction)
    fun trackModal(campaign: String, action: CampaignAction)
}
