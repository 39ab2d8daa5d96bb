/*
 * A Parcelable holder for the landing data, with fluent setters that return the same instance so
 * calls can be chained. setLanding copies the API response's landing into this file's own nested
 * Parcelable classes. It keeps nulls at each level and maps every list item, so the stored landing
 * does not depend on the response types.
 */
package com.quanelio.app.aquamigo

import android.os.Parcelable
import com.quanelio.app.aquamigo.api.AquamigoGiftsResponse
import kotlinx.parcelize.Parcelize

/** The Aquamigo (refer a friend) landing: gifts, invitation counter and the landing texts. */
@Parcelize
class AquamigoInfo(
    private var title: String? = null,
    private var instructions: String? = null,
    private var faqUrl: String? = null,
    private var gifts: List<AquamigoGift>? = null,
    private var invitationsSent: Int = 0,
    private var aquamigoSave: Int = 0,
    private var landing: Landing? = null
) : Parcelable {

    fun title(): String? = title
    fun title(title: String?): AquamigoInfo = apply { this.title = title }

    fun instructions(): String? = instructions
    fun instructions(instructions: String?): AquamigoInfo = apply { this.instructions = instructions }

    fun faqUrl(): String? = faqUrl
    fun faqUrl(faqUrl: String?): AquamigoInfo = apply { this.faqUrl = faqUrl }

    /**
     * A null list comes back as an empty one, so callers can iterate without a null check.
     */
    fun gifts(): List<AquamigoGift> = gifts.orEmpty()
    fun gifts(gifts: List<AquamigoGift>?): AquamigoInfo = apply { this.gifts = gifts }

    /**
     * The invitation count and aquamigoSave stay 0 until they are set.
     */
    fun invitationsSent(): Int = invitationsSent
    fun invitationsSent(invitationsSent: Int): AquamigoInfo = apply { this.invitationsSent = invitationsSent }

    fun getAquamigoSave(): Int = aquamigoSave
    fun setAquamigoSave(aquamigoSave: Int): AquamigoInfo = apply { this.aquamigoSave = aquamigoSave }

    fun getLanding(): Landing? = landing
    /**
     * A null response landing clears the stored one. A null section, tooltip, modal or list inside
     * it stays null instead of becoming empty.
     */
    fun setLanding(landing: AquamigoGiftsResponse.Landing?): AquamigoInfo = apply {
        this.landing = landing?.let {
            Landing(
                it.title,
                it.subtitle,
                it.howItWorks?.let { h ->
                    HowItWorks(
                        h.title,
                        h.tooltip?.let(::tooltip),
                        h.list?.map { item -> HowItWorksItem(item.title, item.subtitle) }
                    )
                },
                it.benefits?.let { b ->
                    Benefits(b.title, b.list?.map { item -> BenefitItem(item.title, item.description, item.image) })
                },
                it.faqs?.let { f ->
                    Faq(f.title, f.image, f.list?.map { item -> FaqItem(item.question, item.answer) })
                }
            )
        }
    }

    /**
     * This is a separate function so it can be passed by reference to let when converting the
     * how-it-works tooltip.
     */
    private fun tooltip(t: AquamigoGiftsResponse.Tooltip) = Tooltip(t.title, t.modal?.let { Modal(it.description) })

    /**
     * Each nested class is Parcelable on its own, because Parcelize needs every property type of a
     * parcelable class to be parcelable.
     */
    @Parcelize
    class Landing(
        val title: String?,
        val subtitle: String?,
        val howItWorks: HowItWorks?,
        val benefits: Benefits?,
        val faqs: Faq?
    ) : Parcelable

    @Parcelize
    class HowItWorks(val title: String?, val tooltip: Tooltip?, val list: List<HowItWorksItem>?) : Parcelable

    @Parcelize
    class HowItWorksItem(val title: String?, val subtitle: String?) : Parcelable

    @Parcelize
    class Tooltip(val title: String?, val modal: Modal?) : Parcelable

    @Parcelize
    class Modal(val description: String?) : Parcelable

    @Parcelize
    class Benefits(val title: String?, val list: List<BenefitItem>?) : Parcelable

    @Parcelize
    class BenefitItem(val title: String?, val description: String?, val image: String?) : Parcelable

    @Parcelize
    class Faq(val title: String?, val image: String?, val list: List<FaqItem>?) : Parcelable

    @Parcelize
    class FaqItem(val question: String?, val answer: String?) : Parcelable
}
