/*
 * Shows the invitation screen's items in an AdaptPreviewLayout on the list background color, using
 * one invitation info with name, phone and gift set.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.aquamigo.AquamigoInvitationInfo
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __AquamigoInvitationFragment2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    init {
        setBackgroundColor(Colors.listBackground)
    }

    override fun items(): List<Item<*>> {

        val aquamigoInfo = AquamigoInvitationInfo().apply {
            name = "Lucía Romero"
            phone = "600123456"
            gift = "10% de descuento durante 1 año"
        }

        // Items appear in list order: the header built from the info, a section header, and then
        // the terms item, whose click handler does nothing.
        return listOf(
            AquamigoInvitationFragment.HeaderItem(aquamigoInfo),
            ListSectionHeaderItem("The state of aquamigo"),
            AquamigoInvitationFragment.TermsAndConditionsItem("https") {},
        )
    }
}
