package com.quanelio.app.deeplink

import com.quanelio.BuildConfig
import com.quanelio.app.push.PushHandler

/**
 * A place in the app a link points at. Links come as `quanelio://<name>` (web, promo, home, browser),
 * as a schemaless `<name>` path (Branch `$deeplink_path`) or as the `type` of a push payload.
 * A link with the app scheme whose name is not known opens the app as it is ([Generic]).
 */
sealed class Deeplink : java.io.Serializable {

    data object Generic : Deeplink()
    data object Deliveries : Deeplink()
    data object Invoices : Deeplink()
    data object Account : Deeplink()
    data object ChangePlan : Deeplink()
    data object Support : Deeplink()
    data object Prime : Deeplink()
    data object PaymentCreditCards : Deeplink()

    companion object {

        private val SCHEME_PREFIX = BuildConfig.APP_LINK_SCHEME + "://"

        /** `quanelio://name[/…][?…]`; null if the link has another scheme */
        @JvmStatic
        fun parseLink(link: String?): Deeplink? {
            if (link == null || !link.startsWith(SCHEME_PREFIX, ignoreCase = true)) return null
            return parseName(link.substring(SCHEME_PREFIX.length))
        }

        /** `name`, `/name[/…][?…]` as Branch gives it; null if empty */
        @JvmStatic
        fun parseLinkSchemaless(path: String?): Deeplink? {
            if (path.isNullOrBlank()) return null
            return parseName(path)
        }

        /** the push `type` names the place; null if the push has none */
        @JvmStatic
        fun parsePush(data: Map<String, String>?): Deeplink? {
            return parseLinkSchemaless(data?.get(PushHandler.KEY_TYPE))
        }

        private fun parseName(value: String): Deeplink {
            val name = value.trim()
                .trimStart('/')
                .substringBefore('/')
                .substringBefore('?')
                .substringBefore('#')
                .lowercase()
            // a `when`, not a map built in the companion: the objects may still be initialising when it is
            return when (name) {
                "deliveries" -> Deliveries
                "invoices" -> Invoices
                "account" -> Account
                "change_plan" -> ChangePlan
                "support" -> Support
                "prime" -> Prime
                "payment_credit_cards" -> PaymentCreditCards
                else -> Generic
            }
        }
    }
}
