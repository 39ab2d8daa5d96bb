/*
 * Preview layout that stacks each divider kind under the kind of row it belongs to, with 16dp
 * spacers between them. Everything sits on translucent black with vertical padding.
 */
package com.quanelio.ui.adapt

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.quanelio.R
import com.quanelio.app.account.ui.account.AccountItem
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem
import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

class __AdaptDividers(context: Context, attrs: AttributeSet?) : AdaptPreviewLayout(context, attrs) {

    override fun createView(context: Context) : View = super.createView(context).apply {
        // The half-transparent black backdrop lets the neutral divider lines stand out in the
        // preview.
        setBackgroundColor(Colors.withAlpha(Colors.black, 0.5F))
        setPadding(0, 16.dip, 0, 16.dip)
    }

    override fun items(): List<Item<*>> {

        val dip16 = 16.dip

        // This sample product feeds the delivery row that sits above the image divider.
        val product = Product().apply {
            setId("1")
            setImageUrl("3$%^&")
            setName("The name!")

            setEnabled(true)
        }

        // Ids repeat across item classes, for example divider 0 and spacer 0, and content divider
        // 0 and spacer 1.
        return listOf(
            AdaptDividers.divider(0L),
            SpacerItem(0L, dip16),

            AdaptDividers.contentDivider(0L),
            SpacerItem(1L, dip16),

            AccountItem(R.drawable.ic_smartphone_24dp_white, "Item here", false)
            { },
            AdaptDividers.contentWithIconDivider(2L),
            SpacerItem(2L, dip16),

            DeliveryProductItem(product, true,
                callbacks = { }),

            AdaptDividers.contentWithImageDivider(3L)
        )
    }
}
