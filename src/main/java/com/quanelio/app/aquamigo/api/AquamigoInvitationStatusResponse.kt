/*
 * Turns a JSON response into AquamigoInvitationInfo: parse reads the invitee fields, then sends
 * each entry of the status array through parseState to build one State per entry.
 */
package com.quanelio.app.aquamigo.api

import com.quanelio.app.aquamigo.AquamigoInvitationInfo
import com.quanelio.core.json.Json
import com.quanelio.core.json.takeIfExists
import com.google.gson.JsonElement

class AquamigoInvitationStatusResponse private constructor() {

    companion object {

        private fun parseState(json: Json) = AquamigoInvitationInfo.State().apply {
            title = json.get("name").string
            text = json.get("text").string
            status = AquamigoInvitationInfo.Status.of(json.get("status").string)
            icon = json.get("icon").string
            color = json.get("color").string
        }

        @JvmStatic
        fun parse(jsonElement: JsonElement): AquamigoInvitationInfo {
            val successJson = Json.create(jsonElement)

            // The fields may sit inside a message object or at the top level, and both shapes are
            // read the same way.
            val messageJson = successJson.get("message").takeIfExists() ?: successJson

            return AquamigoInvitationInfo().apply {
                name = messageJson.get("name").stringValue
                phone = messageJson.get("phone").string
                gift = messageJson.get("gift").stringValue
                terms = messageJson.get("terms").string
                // A state's title comes from its name key, and states with a missing or empty
                // title are dropped, so three entries with one lacking name give two states.
                states = messageJson.get("status").arrayValue
                    .map { parseState(it) }
                    .filter { !it.title.isNullOrEmpty() }
            }
        }
    }
}
