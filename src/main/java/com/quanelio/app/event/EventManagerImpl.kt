package com.quanelio.app.event

import com.quanelio.core.api.ApiModule
import io.noties.debug.Debug
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports what the user did with a campaign (a push notification or a promo modal) to the backend,
 * fire-and-forget over a plain OkHttp client.
 */
@Singleton
class EventManagerImpl @Inject constructor(builder: OkHttpClient.Builder) : EventManager {

    companion object {
        // the endpoint is not named anywhere in the sources; campaign events go to the API's tracking path
        val URL get() = ApiModule.apiBase() + "tracking/campaign"
    }

    private val client: OkHttpClient = builder.build()

    override fun trackPush(campaign: String, action: EventManager.CampaignAction) {
        track("push", campaign, action)
    }

    override fun trackModal(campaign: String, action: EventManager.CampaignAction) {
        track("modal", campaign, action)
    }

    private fun track(source: String, campaign: String, action: EventManager.CampaignAction) {
        val body = FormBody.Builder()
            .add("source", source)
            .add("campaign", campaign)
            .add("action", action.raw)
            .build()
        val request = Request.Builder()
            .url(URL)
            .post(body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Debug.e(e, "source:'%s', campaign:'%s', action:%s", source, campaign, action)
            }

            override fun onResponse(call: Call, response: Response) {
                Debug.i("source:'%s', campaign:'%s', action:%s, code:%d", source, campaign, action, response.code)
                response.close()
            }
        })
    }
}
